/*
 * Registration settings: whether batch, institute and country are each visible and required, kept
 * as text.
 */
package sylarix.master.json;

public class RegistrationSettingResponse {
    public String batchCompulsory;
    public String instituteCompulsory;
    public String countryCompulsory;
    public String batchVisible;
    public String instituteVisible;
    public String countryVisible;
}
