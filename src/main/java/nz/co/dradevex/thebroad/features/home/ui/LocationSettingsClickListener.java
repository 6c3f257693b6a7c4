/*
 * Opens the system location settings screen when the no-location modal's settings button is
 * tapped, starting it through the splash listener's activity reference.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

class LocationSettingsClickListener implements View.OnClickListener {
    private final HomeSplashListener splashListener;

    LocationSettingsClickListener(HomeSplashListener splashListener) {
        this.splashListener = splashListener;
    }

    @Override
    public void onClick(View v) {
        splashListener.activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
    }
}
