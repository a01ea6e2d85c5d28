package sylarix.master.utils;

import android.content.SharedPreferences;

/** The student's settings kept in the shared preferences. */
public class AppPreferences {

    private final SharedPreferences preferences;

    public AppPreferences(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public void setEmail(String email) {
        // apply() returns at once and writes to disk later.
        preferences.edit().putString("email", email).apply();
    }
}
