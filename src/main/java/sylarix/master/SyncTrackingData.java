package sylarix.master;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service that TrackingReceiver starts; it has nothing to sync yet, so it stops itself. */
public class SyncTrackingData extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // stopSelf(startId) stops only if no later start came in; not sticky, so it is not
        // restarted after being killed.
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
