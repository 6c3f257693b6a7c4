/*
 * Delayed step of ParallaxHeaderActivity.showHeader. It makes the header container visible and
 * slides it in from the left, then makes the FAB visible and grows it in, unless the subtitle is
 * hidden.
 */
package nz.co.dradevex.sdk.activities;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import nz.co.dradevex.sdk.AnimResources;

class HeaderShowRunnable implements Runnable {

    final ParallaxHeaderActivity activity;

    HeaderShowRunnable(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.headerContainer.setVisibility(View.VISIBLE);
        Animation sliderAnim = AnimationUtils.loadAnimation(activity, AnimResources.entity_header_container_slide_in_left);
        activity.headerContainer.startAnimation(sliderAnim);
        // A hidden subtitle keeps the FAB invisible, and nothing here clears that flag.
        if (!activity.subtitleHidden) {
            activity.fabContainer.setVisibility(View.VISIBLE);
            Animation fabAnim = AnimationUtils.loadAnimation(activity, AnimResources.grow_in_fab_button);
            activity.fabContainer.startAnimation(fabAnim);
        }
    }
}
