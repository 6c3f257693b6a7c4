/*
 * Finishes hiding the no-location modal after its grow-out animation. It sets the modal to GONE
 * and slides the progress bar back up by 150 dp over 500 ms, undoing the shift from
 * onLocationTimeout.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.view.View;
import android.view.animation.Animation;

import nz.co.dradevex.sdk.utils.DimensionUtils;

class NoLocationAnimationListener implements Animation.AnimationListener {

    private final HomeSplashListener splashListener;

    NoLocationAnimationListener(HomeSplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // GONE makes hideLocationTimeout skip the modal until onLocationTimeout shows it again.
        splashListener.activity.mSplashNoLocation.setVisibility(View.GONE);
        splashListener.activity.mSplashProgressBar
                .animate()
                .translationYBy(DimensionUtils.dpToPx(splashListener.activity, -150))
                .setDuration(500)
                .start();
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }

}
