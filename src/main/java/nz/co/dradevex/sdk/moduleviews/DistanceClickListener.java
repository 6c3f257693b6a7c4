/*
 * Handles taps on a location card's distance row by posting a DistanceClickRunnable. The runnable
 * is handed this listener, whose holder, delegate and module fields are package-visible to it.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.offline.ClickDelay;

class DistanceClickListener implements View.OnClickListener {

    final LocationViewHolder holder;
    final ModuleLocationDelegate delegate;
    final Module module;

    /**
     * Only stores references, so LocationViewHolder can build it while it wires the card's
     * listeners.
     */
    DistanceClickListener(LocationViewHolder holder, ModuleLocationDelegate delegate, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.module = module;
    }

    public void onClick(View findViewById) {
        // Runs DistanceClickRunnable after ClickDelay.millis milliseconds on the current thread's
        // looper. The clicked view is unused.
        new Handler().postDelayed(new DistanceClickRunnable(this), ClickDelay.millis);
    }
}
