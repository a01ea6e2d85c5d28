/*
 * Holds the portal and website addresses the app builds on, where the JSON service and upload
 * paths extend the base portal URL, plus social links and "0"/"1" style feature switches kept as
 * strings.
 */
package sylarix.efficientiitjeeneet;

public class EndPoint {

    public static final String PORTAL_URL = "https://portal.exam-portal.example/";
    public static final String WEB_SERVICE = PORTAL_URL + "admin/json/";
    public static final String UPLOAD = PORTAL_URL + "uploaded/";

    public static String WebsiteLink = "https://link.exam-portal.example/app";
    public static String WebsiteUrl = "http://www.exam-portal.example/";

    public static String facebook = "https://www.facebook.com/";
    public static String facebook1 = "fb://page/";

    public static String isWhiteLabelling = "0";
    public static String isAboutUsOff = "0";
    public static String isFacebookOff = "0";

}
