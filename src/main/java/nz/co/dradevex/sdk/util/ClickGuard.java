package nz.co.dradevex.sdk.util;

import android.os.SystemClock;

/**
 * Drops repeated taps: one click is allowed per interval, across the whole app.
 */
public final class ClickGuard {

    /* Minimum time between two allowed clicks */
    private static final long INTERVAL_MILLIS = 1000;

    /* Time of the last allowed click, 0 before the first */
    private static long lastClickTime = 0;

    /**
     * True, and the click is counted, when no click was allowed in the last second; otherwise
     * false.
     */
    public static synchronized boolean isClickAllowed() {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < INTERVAL_MILLIS) {
            return false;
        }
        lastClickTime = now;
        return true;
    }
}
