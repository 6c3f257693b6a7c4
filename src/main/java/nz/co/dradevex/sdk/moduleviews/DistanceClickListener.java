package nz.co.dradevex.sdk.moduleviews;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.offline.OfflineState;

class DistanceClickListener implements View.OnClickListener {

    final LocationViewHolder holder;
    final ModuleLocationDelegate delegate;
    final Module module;

    DistanceClickListener(LocationViewHolder holder, ModuleLocationDelegate delegate, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.module = module;
    }

    public void onClick(View findViewById) {
        // Runs DistanceClickRunnable after OfflineState.value milliseconds on the current thread's
        // looper. The clicked view is unused.
        new Handler().postDelayed(new DistanceClickRunnable(this), OfflineState.value);
    }
}
