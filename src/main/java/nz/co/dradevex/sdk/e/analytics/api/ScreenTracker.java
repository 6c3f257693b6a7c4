/*
 * Contract for reporting that a screen, given by name, was shown.
 */
package nz.co.dradevex.sdk.e.analytics.api;

public interface ScreenTracker {
    void trackScreen(String screen);
}
