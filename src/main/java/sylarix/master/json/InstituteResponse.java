/*
 * Institute list answer: named rows under data, with no fields of their own.
 */
package sylarix.master.json;

public class InstituteResponse extends DataResponse<InstituteResponse.Data> {

    public static class Data extends NamedItem {
        public Data(String name) {
            super(name);
        }
    }
}
