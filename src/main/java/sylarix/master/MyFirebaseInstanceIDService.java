package sylarix.master;

/** Holds the Firebase registration token that sign-in sends to the portal as gcmid. */
public class MyFirebaseInstanceIDService {
    /**
     * Null until something assigns it.
     */
    public String registrationId;
}
