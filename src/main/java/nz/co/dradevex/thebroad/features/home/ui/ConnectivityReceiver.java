/*
 * Asks the home presenter to reload whenever a broadcast reaches this receiver, reading the
 * activity's presenter field directly; nothing happens while that field is still null.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ConnectivityReceiver extends BroadcastReceiver {

    private final HomeActivity activity;

    ConnectivityReceiver(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.presenter != null) {
            activity.presenter.load();
        }
    }
}
