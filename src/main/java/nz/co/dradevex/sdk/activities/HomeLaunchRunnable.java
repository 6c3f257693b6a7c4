/*
 * Returns to the main activity class that BaseApplication supplies, then finishes the current
 * screen.
 */
package nz.co.dradevex.sdk.activities;

import android.content.Intent;

import nz.co.dradevex.sdk.e.app.BaseApplication;

class HomeLaunchRunnable implements Runnable {

    final HomeClickListener clickListener;

    HomeLaunchRunnable(HomeClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void run() {
        Intent intent = new Intent(clickListener.activity, BaseApplication.getInstance().getMainActivityClass());
        // CLEAR_TOP with SINGLE_TOP reuses a main activity already in the task and removes the
        // screens above it, instead of stacking a new copy.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        clickListener.activity.startActivity(intent);
        clickListener.activity.finish();
    }
}
