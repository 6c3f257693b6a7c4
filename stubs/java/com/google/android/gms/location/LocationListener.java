// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {
    void onLocationChanged(Location location);
}
