/*
 * Country list answer: named rows under data, each with a phone code and a length, plus top-level
 * result and error texts. Gson sets the fields directly, so the getters only expose them.
 */
package sylarix.master.json;

public class CountryResponse extends DataResponse<CountryResponse.Data> {
    public String result;
    public String error;

    public String getResult() {
        return result;
    }

    public String getError() {
        return error;
    }

    public static class Data extends NamedItem {
        public String phonecode;
        public String countryLength;

        public Data(String name) {
            super(name);
        }

        public String getPhonecode() {
            return phonecode;
        }

        public String getCountryLength() {
            return countryLength;
        }
    }
}
