/*
 * Fires on a Timer thread once the controller's enable timeout runs out, and reports onError to
 * the current listener, if any. It fires unless StateReceiver cancelled the timer first.
 */
package nz.co.rallavo.beacon.core;

import java.util.TimerTask;

final class TimeoutTask extends TimerTask {

    private BluetoothController controller;

    TimeoutTask(BluetoothController controller){
        this.controller = controller;
    }

    @Override
    public final void run() {
        if(controller.listener != null) {
            controller.listener.onError();
        }
    }
}
