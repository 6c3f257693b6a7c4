// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.location;

/**
 * How precise and how frequent the updates asked of FusedLocationProviderApi should be.
 */
public final class LocationRequest {

    public static final int PRIORITY_HIGH_ACCURACY = 100;
    public static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;
    public static final int PRIORITY_LOW_POWER = 104;

    private int priority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long interval = 60 * 60 * 1000;
    /** Below zero while unset, and then a sixth of the interval is the fastest rate. */
    private long fastestInterval = -1;

    private LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        this.interval = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        this.fastestInterval = millis;
        return this;
    }

    int getPriority() {
        return priority;
    }

    long getFastestInterval() {
        return fastestInterval < 0 ? interval / 6 : fastestInterval;
    }
}
