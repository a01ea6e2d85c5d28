/*
 * City list answer: named rows under data, with no fields of their own.
 */
package sylarix.master.json;

public class CityResponse extends DataResponse<CityResponse.Data> {

    public static class Data extends NamedItem {
        public Data(String name) {
            super(name);
        }
    }
}
