/*
 * Service that owns a RallaVoManager in offline mode, starts it when created and registers a
 * TriggerCallback for trigger firing plus itself for zone status changes, which are only logged.
 * Bound clients get the Messenger binder, and ServiceHandler changes the package-private manager
 * and client fields in response. The manager is stopped when the task is removed or the service is
 * destroyed.
 */
package nz.co.dradevex.thebroad.rallaVo;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.Messenger;
import android.util.Log;

import nz.co.rallavo.zone.RallaVoManager;
import nz.co.rallavo.zone.TriceZone;
import nz.co.rallavo.zone.callback.TriceZoneStatusCallback;

/**
 * Runs the RallaVo manager and accepts client commands through a Messenger handled by
 * ServiceHandler.
 */
public class TriceService extends Service implements TriceZoneStatusCallback {

    static final String TAG = TriceService.class.getSimpleName();

    public RallaVoManager manager;
    final Messenger messenger = new Messenger(new ServiceHandler(this));
    Messenger client;

    @Override
    public void onCreate() {
        Log.d(TAG, "onCreate");
        try {
            manager = new RallaVoManager(this);
            manager.offlineMode(true);
            manager.start();

            manager.registerOnTriggerFireCallback(new TriggerCallback(this));
            manager.registerOnZoneStatusChangedCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d(TAG, "onStartCommand");
        // START_NOT_STICKY: if the system kills the service, it is not recreated unless new start
        // intents are pending.
        return START_NOT_STICKY;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        Log.d(TAG, "onTaskRemoved");
        manager.stop();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG, "onDestroy");
        super.onDestroy();
        manager.stop();
    }

    @Override
    public void onZoneStatusChanged(TriceZone triceZone) {
        Log.d(TAG, "ZoneUpdate=" + triceZone.getState());
    }
}
