package sylarix.master.json;

public class CountryResponse1 extends DataResponse<CountryResponse1.Data> {

    public static class Data extends NamedItem {
        public Data(String name) {
            super(name);
        }
    }
}
