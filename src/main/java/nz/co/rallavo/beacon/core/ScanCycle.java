/*
 * Runs scanning in on/off cycles. start() schedules a ScanTask every periodMillis. Its ticks
 * alternately call startScanning and, on the next tick, stopScanning followed by onCycleDone,
 * after which a new timer resumes after delayMillis. The listener field restarts the cycle once
 * Bluetooth reports it is on again, and reports onCycleError if turning Bluetooth on fails.
 */
package nz.co.rallavo.beacon.core;

import android.content.Context;

import java.util.Timer;

import nz.co.rallavo.beacon.utils.Logger;

abstract class ScanCycle {

    static final String TAG = ScanCycle.class.getSimpleName();
    private final Context context;
    Timer timer;
    /**
     * True from a successful startScanning until the tick that stops that scan.
     */
    boolean cycleComplete = false;
    /**
     * Each scan lasts about one period. With a period of 1100 and a delay of 500, a scan runs
     * about 1100 ms, then pauses about 500 ms before the next one starts.
     */
    int periodMillis = 1100;
    int delayMillis = 0;
    protected final ScanListener callback;
    private boolean active = false;
    BluetoothController bluetooth;
    StateListener listener = new StateListener() {
        @Override
        public final void onOn() {
            Logger.logInfo("Bluetooth restarted!");
            bluetooth.unregister();
            start();
        }

        @Override
        public final void onOff() {
            // Requests enable again with the same listener, so repeated off states keep retrying.
            bluetooth.setBluetoothEnabled(true, listener);
        }

        @Override
        public final void onError() {
            // The receiver is detached before the error is reported, so no later broadcast reaches
            // this listener.
            bluetooth.unregister();
            Logger.logError("Error occurred while turning Bluetooth on, please reboot your phone");
            callback.onCycleError();
        }
    };

    public ScanCycle(Context context, ScanListener callback) {
        this.context = context;
        this.callback = callback;
        this.bluetooth = new BluetoothController(context);
    }

    public final void start() {
        if(!active){
            active = true;
            timer = new Timer();
            // The active flag ensures only one timer drives the cycle.
            timer.schedule(new ScanTask(this), 0, periodMillis);
        }
    }

    public final void stop() {
        if(active) {
            timer.cancel();
            active = false;
            // A scan in progress (its stop tick not yet come) ends here.
            if (cycleComplete) {
                cycleComplete = false;
                stopScanning();
            }
        }
    }

    public final void setPeriod(int periodMillis) {
        // Takes effect only at the next scheduling; setPeriodAndDelay restarts the cycle instead.
        this.periodMillis = periodMillis;
    }

    public final void setDelay(int delayMillis) {
        this.delayMillis = delayMillis;
    }

    public final void setPeriodAndDelay(int periodMillis, int delayMillis) {
        this.periodMillis = periodMillis;
        this.delayMillis = delayMillis;
        if (active && timer != null) {
            timer.cancel();
            // stop() also ends any running scan, so start() begins a fresh cycle with the new
            // values.
            stop();
            start();
        }
    }

    abstract boolean startScanning();
    abstract boolean stopScanning();

}
