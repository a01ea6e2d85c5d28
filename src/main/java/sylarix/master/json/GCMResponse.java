/*
 * A push message's message, status and type, each kept as a string.
 */
package sylarix.master.json;

public class GCMResponse {
    public String message;
    public String status;
    public String type;
}
