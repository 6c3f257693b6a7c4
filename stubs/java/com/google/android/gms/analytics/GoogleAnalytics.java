// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * One per process; it makes the trackers.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }
}
