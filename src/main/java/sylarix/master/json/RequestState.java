/*
 * Request body for one country's states; countryid names the JSON key.
 */
package sylarix.master.json;

public class RequestState {
    public String countryid;

    public RequestState(String countryId) {
        this.countryid = countryId;
    }
}
