/*
 * Static state shared by the screens, filled by AssignGlobalVariables when the app starts: the
 * preferences, the stored student id, the app font, a preferences wrapper and a connectivity
 * checker. Code that reads these fields depends on that call having run first. The helpers post
 * the app's notifications, clear them and style each screen's action bar.
 */
package sylarix.master.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import sylarix.master.LoginActivity;
import sylarix.master.MyFirebaseInstanceIDService;
import sylarix.master.R;
import sylarix.master.json.ProfileDetail;

/** What the screens share: the signed-in student, the purchase in progress and the app's helpers. */
public class Global {

    /**
     * One channel serves every notification posted here.
     */
    private static final String CHANNEL_ID = "notifications";

    public static Typeface AppsFont;
    public static ProfileDetail profileDetail;
    /**
     * This is null when no student is signed in; LoginActivity sets it on success and
     * AppController.Logout clears it.
     */
    public static String StudentID;
    public static String pass;
    public static String configure;
    public static SharedPreferences sharedPreferences;
    public static AppPreferences mPrefs;
    public static ConnectionDetector ConnectionDetector;
    /**
     * Created with the class, so it exists before AssignGlobalVariables runs.
     */
    public static MyFirebaseInstanceIDService myFirebaseInstanceIDService = new MyFirebaseInstanceIDService();

    public static String NETCOST, AMOUNT, KEY, TXID, PACKAGE_ID, PACKAGE_NAME, discountamount, vouchercode;
    public static boolean ISPAY;

    public static String aws_bucketname, aws_clientname, ALLOW_S3;
    /** The documents' folder in the bucket, under the client's folder. */
    public static String documentpath = "document/";

    public static void AssignGlobalVariables(Context context) {
        sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // The preferences must be set first, because the student id and the AppPreferences wrapper
        // both read them.
        StudentID = sharedPreferences.getString(Constant.StudentID, null);
        AppsFont = Typeface.createFromAsset(context.getAssets(), Constant.AppFont);
        mPrefs = new AppPreferences(sharedPreferences);
        ConnectionDetector = new ConnectionDetector(context);
    }

    /** Posts a notification, with id {@code id}, that opens the app. */
    public static void sendNotification(Context context, String title, String message, int id) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O, where a notification needs one; creating an existing
        // channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent intent = new Intent(context, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // id doubles as the request code, so each notification keeps its own pending intent.
        // FLAG_UPDATE_CURRENT refreshes a reused intent, and recent Android versions require
        // FLAG_IMMUTABLE.
        PendingIntent open = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Posting with an id that is already shown replaces that notification.
        manager.notify(id, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.action_bar)
                .setContentTitle(title)
                .setContentText(message)
                .setContentIntent(open)
                .setAutoCancel(true)
                .build());
    }

    /** The app's action bar: logo, colour, and the title in the app's font. */
    public static void customActionBar(AppCompatActivity activity, String title) {
        // The activity's theme must provide an action bar; getSupportActionBar returns null
        // otherwise, and the next call throws.
        ActionBar actionBar = activity.getSupportActionBar();
        actionBar.setDisplayShowHomeEnabled(true);
        actionBar.setDisplayShowTitleEnabled(false);
        // The view is inflated with no parent because setCustomView attaches it.
        View viewActionBar = LayoutInflater.from(activity).inflate(R.layout.loginactionbar, null);
        TextView actionBarTitle = viewActionBar.findViewById(R.id.title);
        actionBarTitle.setTypeface(AppsFont);
        actionBarTitle.setText(title);
        actionBar.setCustomView(viewActionBar);
        actionBar.setDisplayShowCustomEnabled(true);
        actionBar.setLogo(activity.getResources().getDrawable(R.mipmap.action_bar));
        actionBar.setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(R.color.action)));
    }

    /**
     * Cancels every notification the app has posted, not just those posted from this class.
     */
    public static void ClearNotification(Context context) {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
    }
}
