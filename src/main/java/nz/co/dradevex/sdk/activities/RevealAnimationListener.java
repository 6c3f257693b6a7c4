/*
 * Animator listener for the pre-Lollipop light reveal. When the header image fade ends, it paints
 * revealView white through the app's color resolver and makes it visible. The start, cancel and
 * repeat callbacks do nothing.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.Animator;
import android.view.View;

import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;

class RevealAnimationListener implements Animator.AnimatorListener {

    final ParallaxHeaderActivity activity;

    RevealAnimationListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.revealView.setBackgroundColor(BaseApplication.getComponent().getColorResolver().getColor(ColorResourceIds.white));
        activity.revealView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
