/*
 * Switches the default Bluetooth adapter on or off and routes its state changes to a listener.
 * setBluetoothEnabled stores the listener, and the StateReceiver attached by register() calls it
 * on each broadcast. After a successful enable request, a 5-second TimeoutTask reports onError
 * unless a state broadcast arrives first and cancels it. unregister() detaches the receiver again.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.IntentFilter;

import java.util.Timer;

import nz.co.rallavo.beacon.utils.Logger;

public class BluetoothController {

    static final String TAG = BluetoothController.class.getSimpleName();
    /**
     * Shared with StateReceiver, which cancels and nulls it on any broadcast, and with
     * TimeoutTask's schedule.
     */
    Timer timeoutTimer;

    private final Context context;
    private StateReceiver receiver;
    private boolean receiverRegistered = false;
    private boolean pending = false;


    /**
     * Read by StateReceiver and TimeoutTask. Every setBluetoothEnabled call replaces it.
     */
    StateListener listener;

    StateListener defaultListener = new StateAdapter() {
        @Override
        public final void onOn() {
            if(pending) {
                pending = false;
                unregister();
            }
        }

        @Override
        public final void onOff() {
            // Passes itself as the listener, so every later off state triggers another enable
            // request.
            setBluetoothEnabled(true, defaultListener);
        }

        @Override
        public final void onError() {
            Logger.error();
        }
    };

    public BluetoothController(Context context) {
        this.context = context;
        receiver = new StateReceiver(this);
    }

    public final void register() {
        IntentFilter filter    = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(receiver, filter);
        receiverRegistered = true;
    }

    public static boolean isBluetoothEnabled() {
        BluetoothAdapter btAdapter = BluetoothAdapter.getDefaultAdapter();
        if(btAdapter != null) {
            return btAdapter.isEnabled();
        }
        return false;
    }

    public static BluetoothAdapter getAdapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Returns true when the adapter is already in the requested state, since no request is then
     * made.
     */
    public final boolean setBluetoothEnabled(boolean enable, StateListener listener) {
        boolean result         = true;
        BluetoothAdapter btAdapter =      BluetoothAdapter.getDefaultAdapter();

        boolean btIsEnabled = btAdapter.isEnabled();
        // Stored before the state check, so even a call that changes nothing replaces the previous
        // listener.
        this.listener = listener;

        if (enable && !btIsEnabled) {
            result = btAdapter.enable();
            if(!result) {
                Logger.error();
            }
            else {
                // The timeout starts only when the enable request was accepted; a disable request
                // gets no timeout.
                timeoutTimer = new Timer();
                timeoutTimer.schedule(new TimeoutTask(this), 5000);
            }
        }
        else if (!enable && btIsEnabled) {
            result = btAdapter.disable();

            if(!result) {
                Logger.error();
            }
        }

        return result;
    }

    public final void unregister() {
            // Context.unregisterReceiver throws for a receiver that is not registered, so the flag
            // makes repeated calls harmless.
            if(receiverRegistered) {
                context.unregisterReceiver(receiver);
                receiverRegistered = false;
            }
    }
}
