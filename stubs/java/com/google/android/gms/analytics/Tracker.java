// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends hits for one tracking id. A hit takes the tracker's screen name; here it is only logged,
 * nothing is sent.
 */
public class Tracker {

    private static final String TAG = "GoogleAnalytics";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Map<String, String> fields = new LinkedHashMap<>();
        fields.put("trackingId", trackingId);
        fields.put("screenName", screenName);
        fields.putAll(hit);
        Log.i(TAG, "hit " + fields);
    }
}
