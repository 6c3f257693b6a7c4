/*
 * Implemented by a host activity to receive scroll reports from ScrollListener.
 */
package nz.co.dradevex.sdk.fragments;

public interface ScrollCallback {
    public void onModuleScrolled(int topPosition, int offset, int dx, int dy);
    public void onScrollStateChanged(int scrollState);
}
