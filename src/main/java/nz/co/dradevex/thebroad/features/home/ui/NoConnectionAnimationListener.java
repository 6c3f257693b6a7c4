package nz.co.dradevex.thebroad.features.home.ui;

import android.view.View;
import android.view.animation.Animation;

/**
 * Ends the no-connection grow-out by swapping the modal back for the progress bar.
 */
class NoConnectionAnimationListener implements Animation.AnimationListener {

    private final HomeSplashListener splashListener;

    NoConnectionAnimationListener(HomeSplashListener splashListener) {
        this.splashListener = splashListener;
    }


    @Override
    public void onAnimationStart(Animation animation) {
        // no-op
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The bar becomes visible again after showError set it INVISIBLE.
        splashListener.activity.mSplashProgressBar.setVisibility(View.VISIBLE);
        // GONE rather than INVISIBLE, so hideError will skip the modal until showError makes it
        // visible again.
        splashListener.activity.mSplashNoConnection.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // no-op
    }

}
