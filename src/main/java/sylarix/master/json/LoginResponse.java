/*
 * Sign-in answer; field names must match the JSON keys, Studentid's case included.
 */
package sylarix.master.json;

public class LoginResponse {
    public String result;
    public String enable;
    public String concurrentuser;
    public String Studentid;
}
