/*
 * Handles taps on a story card. When ClickGuard allows the tap, onClick posts a
 * StoryLaunchRunnable on a new Handler. The runnable later reads the holder, context and entity
 * stored here to start the entity screen.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.offline.ClickDelay;
import nz.co.dradevex.sdk.util.ClickGuard;

class StoryClickListener implements View.OnClickListener {

    final StoryViewHolder holder;
    final StoryModuleRenderer adapter;
    /**
     * Starts EntityActivity. On the transition path it is also cast to FragmentHostActivity.
     */
    final Context context;
    /**
     * Put into the launch intent as the "entity" extra.
     */
    final Entity entity;

    StoryClickListener(StoryViewHolder holder, StoryModuleRenderer adapter, Context context, Entity entity) {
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
            new Handler().postDelayed(new StoryLaunchRunnable(this), ClickDelay.millis);
        }
    }
}
