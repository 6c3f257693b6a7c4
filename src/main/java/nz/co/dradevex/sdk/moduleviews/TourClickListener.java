/*
 * Handles taps on a tour card. When ClickGuard allows the tap, onClick posts a TourLaunchRunnable
 * on a new Handler. The runnable later reads the holder, context and entity stored here to start
 * the entity screen.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.offline.ClickDelay;
import nz.co.dradevex.sdk.util.ClickGuard;

class TourClickListener implements View.OnClickListener {

    final TourViewHolder holder;
    final TourModuleRenderer adapter;
    /**
     * Starts EntityActivity. On Lollipop and later it is also cast to FragmentHostActivity.
     */
    final Context context;
    /**
     * Put into the launch intent as the "entity" extra.
     */
    final Entity entity;

    TourClickListener(TourViewHolder holder, TourModuleRenderer adapter, Context context, Entity entity) {
        this.holder = holder;
        this.adapter = adapter;
        this.context = context;
        this.entity = entity;
    }


    @Override
    public void onClick(View view) {
        // Taps are dropped while ClickGuard.isClickAllowed() is false; otherwise the launch is posted
        // after ClickDelay.millis milliseconds.
        if (ClickGuard.isClickAllowed()) {
            new Handler().postDelayed(new TourLaunchRunnable(this), ClickDelay.millis);
        }
    }
}
