package nz.co.dradevex.sdk.activities;

import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.offline.ClickDelay;

class LogoutClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    LogoutClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        // The Handler belongs to the clicking thread, so sign-out runs there after
        // ClickDelay.millis milliseconds.
        new Handler().postDelayed(new LogoutRunnable(this), ClickDelay.millis);
    }
}
