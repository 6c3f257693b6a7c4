/*
 * Each click inflates a fresh flip animator for the FAB icon and runs it. The end event goes to a
 * new FabAnimatorListener, which swaps the icon.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.AnimatorInflater;
import android.animation.ObjectAnimator;
import android.view.View;

import nz.co.dradevex.sdk.FlipResources;
import nz.co.dradevex.sdk.ResourceIds;

class FabClickListener implements View.OnClickListener {

    final ParallaxHeaderActivity activity;

    FabClickListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ObjectAnimator flipAnim = (ObjectAnimator) AnimatorInflater.loadAnimator(activity, FlipResources.flip);
        flipAnim.setTarget(activity.findViewById(ResourceIds.entity_parallax_fab_icon));
        // This 2000 ms duration overrides whatever duration the inflated animator resource sets.
        flipAnim.setDuration(2000);
        flipAnim.addListener(new FabAnimatorListener(this));
        flipAnim.start();
    }
}
