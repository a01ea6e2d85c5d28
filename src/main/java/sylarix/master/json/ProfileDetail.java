/*
 * Profile answer read by getProfile: contact details, profile image and storage bucket settings,
 * all kept as text.
 */
package sylarix.master.json;

public class ProfileDetail {
    public String id;
    public String name;
    public String email;
    public String mobileno;
    public String password;
    public String bucketname;
    public String allows3;
    public String profileimg;
    public String iamkey;
    public String iamsecret;
}
