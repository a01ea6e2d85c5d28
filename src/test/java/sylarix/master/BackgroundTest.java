/*
 * Robolectric tests of the push service and the tracking receiver. notify sends
 * MyFirebaseMessagingService a message with a notification body plus type and status data, and
 * returns the notifications that the shadow manager then holds. receive does the same for any
 * payload. The tests check four things: the title, text and target of a shown notification; that
 * status "0" posts nothing; that a logout message clears the stored student id and opens sign-in;
 * and that the receiver rebuilds Global from the preferences and schedules SyncTrackingData.
 */
package sylarix.master;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import sylarix.master.utils.Constant;
import sylarix.master.utils.Global;

import java.util.List;

/** What runs without a screen: push notifications and the tracking receiver. */
public class BackgroundTest extends PortalTest {

    private static List<Notification> notify(String type, String status, String body) {
        Bundle payload = new Bundle();
        payload.putString("gcm.n.e", "1");
        payload.putString("gcm.n.body", body);
        payload.putString("type", type);
        payload.putString("status", status);
        return receive(payload);
    }

    private static List<Notification> receive(Bundle payload) {
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(payload));
        Context app = RuntimeEnvironment.getApplication();
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void newsMessageShowsANewsNotificationThatOpensTheApp() {
        // Type "5" with status "1" is expected to give one News notification whose pending intent
        // opens LoginActivity.
        List<Notification> shown = notify("5", "1", "Exam dates announced");
        assertEquals(1, shown.size());
        assertEquals("News", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Exam dates announced", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        Intent open = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        assertEquals(LoginActivity.class.getName(), open.getComponent().getClassName());

        // A data-only message has no notification part, so its text must come from the message
        // key.
        Bundle dataOnly = new Bundle();
        dataOnly.putString("type", "5");
        dataOnly.putString("message", "Syllabus updated");
        assertEquals("Syllabus updated", receive(dataOnly).get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void logoutMessageNotifiesAndLogsOutButStatusZeroIsSilent() {
        // With status "0", nothing may be posted.
        assertTrue(notify("7", "0", "Hidden").isEmpty());

        // A signed-in student is set up in both places that Logout clears, so the asserts below
        // prove that both were cleared.
        Global.sharedPreferences.edit().putString(Constant.StudentID, "1").commit();
        Global.StudentID = "1";
        List<Notification> shown = notify("10", "1", "Signed in elsewhere");
        assertEquals("Logout from your device", shown.get(0).extras.getString(Notification.EXTRA_TITLE));
        assertEquals(LoginActivity.class.getName(), nextStarted());
        assertNull(Global.StudentID);
        assertNull(Global.sharedPreferences.getString(Constant.StudentID, null));
    }

    @Test
    public void trackingBroadcastSetsUpGlobalInAColdProcess() {
        Context app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString(Constant.StudentID, "2").commit();
        // Clearing these fields mimics a process started by the broadcast alone, before anything
        // filled Global; only the preferences still hold the id.
        Global.sharedPreferences = null;
        Global.StudentID = null;
        new TrackingReceiver().onReceive(app, new Intent());
        assertNotNull(Global.sharedPreferences);
        assertEquals("2", Global.StudentID);
        assertNotNull(Global.ConnectionDetector);

        // The receiver must schedule an alarm whose pending intent starts SyncTrackingData as a
        // service.
        PendingIntent sync = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm().operation;
        assertTrue(shadowOf(sync).isServiceIntent());
        assertEquals(SyncTrackingData.class.getName(), shadowOf(sync).getSavedIntent().getComponent().getClassName());
    }
}
