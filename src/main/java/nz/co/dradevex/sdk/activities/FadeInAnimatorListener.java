/*
 * This listener paints the reveal view white through the app's color resolver, then shows the
 * header image and animates its alpha from 0 to 1 over 400 ms.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;

/**
 * Fades the header image in once the reveal animation has ended.
 *
 */
class FadeInAnimatorListener implements Animator.AnimatorListener {

    final ParallaxHeaderActivity activity;

    FadeInAnimatorListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.revealView.setBackgroundColor(BaseApplication.getComponent().getColorResolver().getColor(ColorResourceIds.white));
        // The image is made visible before the alpha animation starts; otherwise the fade would
        // run on a hidden view.
        activity.headerImage.setVisibility(View.VISIBLE);

        ObjectAnimator.ofFloat(activity.headerImage, "alpha", 0f, 1f).setDuration(400).start();
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
