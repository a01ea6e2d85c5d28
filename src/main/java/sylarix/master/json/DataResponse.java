package sylarix.master.json;

import java.util.List;

/** A portal answer that carries its rows under "data". */
public class DataResponse<T> {
    /**
     * Null when the answer has no "data" key.
     */
    public List<T> data;

    public List<T> getData() {
        return data;
    }
}
