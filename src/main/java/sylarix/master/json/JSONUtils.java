/*
 * Every public method hands the answer text and a model class to parse, which runs one shared Gson
 * instance. Some answers share a model: SendEmailResponse and InsertAppUser both give a
 * RegisterResponse. The array readers need the answer to be a top-level JSON array.
 */
package sylarix.master.json;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import paymentgateway.instamojo.GetOrderIDResponse;
import paymentgateway.instamojo.OrderResponse;

/** Reads the portal's JSON answers into the app's models; an answer that is not JSON gives null. */
public class JSONUtils {

    /**
     * Gson is thread-safe, so one instance serves all callers.
     */
    private static final Gson gson = new Gson();

    /**
     * Malformed text and JSON of the wrong shape both raise JsonSyntaxException, which is a
     * JsonParseException, and so become null. Keys missing from the answer leave their fields
     * null, and unknown keys are ignored.
     */
    private static <T> T parse(String response, Class<T> type) {
        try {
            return gson.fromJson(response, type);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static GetOrderIDResponse GetOrderIDResponse(String response) {
        return parse(response, GetOrderIDResponse.class);
    }

    public static OrderResponse Orderresposne(String response) {
        return parse(response, OrderResponse.class);
    }

    public static RegisterResponse SendEmailResponse(String response) {
        return parse(response, RegisterResponse.class);
    }

    public static RegisterResponse InsertAppUser(String response) {
        return parse(response, RegisterResponse.class);
    }

    public static LoginResponse Login(String response) {
        return parse(response, LoginResponse.class);
    }

    public static ProfileDetail getProfile(String response) {
        return parse(response, ProfileDetail.class);
    }

    public static RegistrationSettingResponse getRegistrationSetting(String response) {
        return parse(response, RegistrationSettingResponse.class);
    }

    public static ConfigurationResponse getConfiguration(String response) {
        return parse(response, ConfigurationResponse.class);
    }

    public static Subjects[] getSubjects(String response) {
        return parse(response, Subjects[].class);
    }

    public static DocumentDetail[] getDocumentDashboard(String response) {
        return parse(response, DocumentDetail[].class);
    }

    public static Course[] getCourse(String response) {
        return parse(response, Course[].class);
    }

    public static Batch[] getBatch(String response) {
        return parse(response, Batch[].class);
    }
}
