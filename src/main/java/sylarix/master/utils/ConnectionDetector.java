/*
 * Reports whether the device has a connected network. It keeps the application context, so holding
 * a detector never keeps an activity alive.
 */
package sylarix.master.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionDetector {

    private final Context context;

    public ConnectionDetector(Context context) {
        this.context = context.getApplicationContext();
    }

    public boolean isInternetAvailble() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // This is null when there is no active network; connected means a link is up, not that the
        // portal can be reached.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
