/*
 * Answer to the registration and email posts: result, message and error texts.
 */
package sylarix.master.json;

public class RegisterResponse {
    public String result;
    public String message;
    public String error;
}
