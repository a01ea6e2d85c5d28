/*
 * Parses JSON into any type with a fresh Gson; malformed input throws instead of giving null.
 */
package sylarix.master.utils;

import com.google.gson.Gson;

public class JsonUtils {

    public static <T> T dataParsing(String json, Class<T> type) {
        return new Gson().fromJson(json, type);
    }
}
