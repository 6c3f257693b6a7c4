/*
 * Handles taps on a location card's address row by posting a MapLaunchRunnable. That runnable
 * reads this listener's holder and module to open a geo: view intent.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.offline.ClickDelay;

class AddressClickListener implements View.OnClickListener {

    /**
     * MapLaunchRunnable reads the delegate and context from here for its callback and for starting
     * the intent.
     */
    final LocationViewHolder holder;
    final ModuleLocationDelegate delegate;
    final Module module;

    AddressClickListener(LocationViewHolder holder, ModuleLocationDelegate delegate, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.module = module;
    }

    public void onClick(View findViewById) {
        // Opens the same geo intent as a map tap, but after ClickDelay.millis milliseconds.
        new Handler().postDelayed(new MapLaunchRunnable(this), ClickDelay.millis);
    }
}
