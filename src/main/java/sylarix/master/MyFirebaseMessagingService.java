/*
 * Turns each incoming push message into a local notification. Text comes from the notification
 * body or the data's "message", status and type from the data, both defaulting to "1". The numeric
 * type picks the title passed to Global.sendNotification, and status "0" suppresses the
 * notification. Types 10 and 11 also log the user out through AppController.
 */
package sylarix.master;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import sylarix.master.json.GCMResponse;
import sylarix.master.utils.AppController;
import sylarix.master.utils.Global;

public class MyFirebaseMessagingService extends FirebaseMessagingService {


    private static final String TAG = "MyFirebaseMsgService";
    String refreshedToken;

    /**
     * Called when message is received.
     *
     * @param remoteMessage Object representing the message received from Firebase Cloud Messaging.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Fetched on every message and stored in the field; nothing else in this method reads it.
        refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d("sizeofdata", remoteMessage.getFrom() + "");
        Log.d("sizeofdata", remoteMessage.getData().size() + "");

        GCMResponse gr = new GCMResponse();
        // A data-only message has no notification section: its text is the data's "message".
        gr.message = remoteMessage.getNotification() != null ? remoteMessage.getNotification().getBody() : remoteMessage.getData().get("message");
        // Status and type come from the payload's data; a message without them falls back to "1".
        gr.status = remoteMessage.getData().get("status");
        gr.type = remoteMessage.getData().get("type");
        if (gr.status == null) {
            gr.status = "1";
        }
        if (gr.type == null) {
            gr.type = "1";
        }
        // Trimming lets " 4 " select case 4, but a type that is not an integer throws
        // NumberFormatException here and the message produces no notification.
        int type = Integer.parseInt(gr.type.trim());
        Log.v("type:",String.valueOf(type));
        // Each case posts only when status is not "0", so a sender can deliver a typed message
        // that stays silent; for example type "6" with status "1" posts "Check Your Test Result".
        switch (type) {

            case 1:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "New mail", gr.message, 7);
                break;
            case 4:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "New Test Series Available", gr.message, 1);
                break;
            case 5:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "News", gr.message, 4);
                break;

            case 6:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "Check Your Test Result", gr.message, 3);
                break;
            case 7:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "New Study Material", gr.message, 6);

                break;
            case 8:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), "New Course Available", gr.message, 6);
                break;
            // Both logout types notify first and then call Logout, and both steps are skipped when
            // status is "0".
            case 10:
            case 11:
                if (!gr.status.equals("0")) {
                    Global.sendNotification(getApplicationContext(), "Logout from your device", gr.message, 0);
                    AppController.getInstance().Logout();
                }
                break;
            // Any unlisted type, including the default "1" when the data has no type, is titled
            // with the app name.
            default:
                if (!gr.status.equals("0"))
                    Global.sendNotification(getApplicationContext(), getApplicationContext().getResources().getString(R.string.app_name), gr.message, 0);
                break;
        }


    }


}
