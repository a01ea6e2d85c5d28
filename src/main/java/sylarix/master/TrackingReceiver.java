/*
 * Keeps periodic tracking sync running. When a broadcast arrives it makes sure Global is
 * initialised, then sets a repeating RTC wake-up alarm that starts the SyncTrackingData service
 * every 30 seconds, counted from today's midnight. Below Oreo it also starts the service
 * immediately.
 */
package sylarix.master;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import sylarix.master.utils.Global;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TrackingReceiver extends BroadcastReceiver {

    /**
     * Repeat interval in milliseconds: 30000 ms is 30 seconds.
     */
    private static final long ScheduleTime = 30000L;
    /**
     * One static formatter is shared by every call; SimpleDateFormat is not thread-safe.
     */
    private static DateFormat frm = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");

    /*
     * Schedules SyncTrackingData to run every ScheduleTime from today's midnight, and returns the
     * pending intent that starts it
     */
    static PendingIntent scheduleAlarms(Context context) {

        Date midNightDate = null;
        try {
            // Calendar.MONTH counts from zero, hence the + 1. This first attempt puts two spaces
            // before the time; if parsing fails, the retry below uses the single space the pattern
            // expects.
            midNightDate = frm.parse((Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "/" + Calendar.getInstance().get(Calendar.YEAR) + "  00:00:00");
        } catch (ParseException e1) {
            e1.printStackTrace();

            try {
                midNightDate = frm.parse((Calendar.getInstance().get(Calendar.MONTH) + 1) + "/" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH) + "/" + Calendar.getInstance().get(Calendar.YEAR) + " 00:00:00");
            } catch (ParseException e) {
                e.printStackTrace();
            }

        }

        AlarmManager alarmManager = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, SyncTrackingData.class);
        PendingIntent pendingIntent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From Android S a PendingIntent must declare its mutability, so FLAG_IMMUTABLE is
            // added there.
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getService(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }
        // Midnight has already passed, so the first run comes at once. Request code 0 with
        // FLAG_UPDATE_CURRENT reuses one PendingIntent, so each call replaces the earlier alarm
        // rather than adding another.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, midNightDate.getTime(), ScheduleTime, pendingIntent);
        return pendingIntent;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Global is initialised from the context only when its shared preferences are not yet
        // assigned.
        if (Global.sharedPreferences == null) {
            Global.AssignGlobalVariables(context);
        }
        scheduleAlarms(context);

        // From Oreo onwards, background startService is restricted, so the service is only started
        // directly below O; the alarm starts it on every version.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            context.startService(new Intent(context, SyncTrackingData.class));
        }

    }

}
