/*
 * State list answer: named rows under data, each also carrying its country's id.
 */
package sylarix.master.json;

public class StateResponse extends DataResponse<StateResponse.Data> {

    public static class Data extends NamedItem {
        public String countryid;

        public Data(String name) {
            super(name);
        }

        public String getCountryid() {
            return countryid;
        }
    }
}
