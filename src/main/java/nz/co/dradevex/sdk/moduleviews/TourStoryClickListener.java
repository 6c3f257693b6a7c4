/*
 * Handles taps on a tour-stop row. When ClickGuard allows the click, it posts a TourStopLaunchTask
 * after a delay. The task later reads this listener's context, entity and holder.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.offline.ClickDelay;
import nz.co.dradevex.sdk.util.ClickGuard;

class TourStoryClickListener implements View.OnClickListener {
    final TourStoryViewHolder holder;
    final TourStoryRenderer renderer;
    final Context context;
    final Entity entity;

    TourStoryClickListener(TourStoryViewHolder holder, TourStoryRenderer renderer, Context context, Entity entity) {
        this.holder = holder;
        this.renderer = renderer;
        this.context = context;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // A tap that ClickGuard refuses is dropped, and nothing is posted.
        if (ClickGuard.isClickAllowed()) {
            // The Handler uses the clicking thread's looper. The delay is ClickDelay.millis
            // milliseconds.
            new Handler().postDelayed(new TourStopLaunchTask(TourStoryClickListener.this), ClickDelay.millis);
        }
    }
}
