/*
 * Receives adapter state broadcasts and passes the final states to the controller's current
 * listener: off goes to onOff, on to onOn, and error to onError. Transitional states are ignored.
 * Every broadcast first cancels the controller's pending enable timeout.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class StateReceiver extends BroadcastReceiver {

    private BluetoothController controller;

    StateReceiver(BluetoothController controller){
        this.controller = controller;
    }

    public final void onReceive(Context context, Intent intent) {
        final String action = intent.getAction();

        // Even a transitional broadcast such as TURNING_ON cancels the timeout, which stops the
        // 5-second error report.
        if(controller.timeoutTimer != null) {
            controller.timeoutTimer.cancel();
            controller.timeoutTimer = null;
        }

        if (action.equals(BluetoothAdapter.ACTION_STATE_CHANGED)) {
            // ERROR is the default, so a broadcast without the state extra is treated as an error.
            switch(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                case BluetoothAdapter.STATE_OFF:
                    // The listener is null until setBluetoothEnabled is called for the first time.
                    if(controller.listener != null) {
                        controller.listener.onOff();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    break;
                case BluetoothAdapter.STATE_ON:
                    if(controller.listener != null) {
                        controller.listener.onOn();
                    }
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    break;
                case BluetoothAdapter.ERROR:
                    if(controller.listener != null) {
                        controller.listener.onError();
                    }
                    break;
            }
        }
    }
}
