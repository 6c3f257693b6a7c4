/*
 * Click handler for the toolbar home button that ParallaxHeaderActivity.addHomeButton adds; the
 * launch itself runs in HomeLaunchRunnable.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.offline.ClickDelay;

/**
 * Delays the return to the main screen by ClickDelay.millis milliseconds.
 */
class HomeClickListener implements View.OnClickListener {

    final ParallaxHeaderActivity activity;

    HomeClickListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View v) {
        // The Handler binds to the looper of the thread delivering the click, so the launch runs
        // on the UI thread.
        final Handler handler = new Handler();
        handler.postDelayed(new HomeLaunchRunnable(this), ClickDelay.millis);
    }
}
