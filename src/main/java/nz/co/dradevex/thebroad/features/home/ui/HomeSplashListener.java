/*
 * Implements the presenter's HomeView callbacks by animating the splash overlays on HomeActivity's
 * bound views. The no-connection and no-location modals grow in when shown and, only if currently
 * visible, grow out when hidden; the matching animation listeners finish the cleanup when the
 * grow-out ends. showMenuItems builds the home menu and fades the splash away, and showContent
 * starts the trice service, which HomeActivity stops in onDestroy.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import java.util.List;

import nz.co.dradevex.sdk.animation.HideOnEndAnimatorListener;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.models.building.Buildings;
import nz.co.dradevex.thebroad.features.home.presenter.HomeView;
import nz.co.dradevex.thebroad.framework.application.TheBroadApp;
import nz.co.dradevex.thebroad.homemenu2.HomeMenuView;
import nz.co.dradevex.thebroadapp.R;

class HomeSplashListener implements HomeView {

    /**
     * Package-visible so the click and animation listeners can reach the activity's views through
     * this listener.
     */
    final HomeActivity activity;

    HomeSplashListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void showError() {
        // INVISIBLE keeps the progress bar's layout space; the no-connection animation listener
        // makes it visible again once the modal closes.
        activity.mSplashProgressBar.setVisibility(View.INVISIBLE);
        activity.mSplashNoConnection.setVisibility(View.VISIBLE);
        Animation growInAnimation = AnimationUtils.loadAnimation(activity, R.anim.splash_modal_grow_in);
        activity.mSplashNoConnection.startAnimation(growInAnimation);
    }

    @Override
    public void hideError() {
        // The visibility check keeps repeated hideError calls from replaying the grow-out on a
        // modal that is already GONE.
        if (activity.mSplashNoConnection.getVisibility() == View.VISIBLE) {
            Animation growOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.splash_modal_grow_out);
            growOutAnimation.setAnimationListener(new NoConnectionAnimationListener(this));
            activity.mSplashNoConnection.startAnimation(growOutAnimation);
        }
    }

    @Override
    public void showContent() {
        TheBroadApp.startTriceService();
    }

    @Override
    public void showMenuItems(List<HomeMenuItem> menuItems, Buildings buildings) {
        new HomeMenuView(activity.mActivityHomeRoot, menuItems, buildings);
        // Fades the splash alpha from 1 to 0 over 800 ms, with HideOnEndAnimatorListener attached
        // to the splash view.
        ObjectAnimator splashFadeOutAnimator = ObjectAnimator.ofFloat(activity.mSplashScreen, "alpha", 1f, 0f).setDuration(800);
        splashFadeOutAnimator.addListener(new HideOnEndAnimatorListener(activity.mSplashScreen));
        splashFadeOutAnimator.start();
    }

    @Override
    public void onLocationTimeout() {
        // Shifts the progress bar down by 150 dp over 500 ms; NoLocationAnimationListener shifts
        // it up by the same 150 dp, so the two moves must stay balanced or the bar drifts.
        activity.mSplashProgressBar
                .animate()
                .translationYBy(DimensionUtils.dpToPx(activity, 150))
                .setDuration(500)
                .start();

        activity.mSplashNoLocation.setVisibility(View.VISIBLE);
        Animation growInAnimation = AnimationUtils.loadAnimation(activity, R.anim.splash_modal_grow_in);
        activity.mSplashNoLocation.startAnimation(growInAnimation);
        activity.mSplashNoLocation
                .findViewById(R.id.splash_no_location_location_settings_button_container)
                .setOnClickListener(new LocationSettingsClickListener(this));
    }

    @Override
    public void hideLocationTimeout() {
        if (activity.mSplashNoLocation.getVisibility() == View.VISIBLE) {
            Animation growOutAnimation = AnimationUtils.loadAnimation(activity, R.anim.splash_modal_grow_out);
            growOutAnimation.setAnimationListener(new NoLocationAnimationListener(this));
            activity.mSplashNoLocation.startAnimation(growOutAnimation);
        }
    }
}
