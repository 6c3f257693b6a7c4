/*
 * Six player states; the service listeners set PAUSED and branch on PAUSED and STOPPED.
 */
package nz.co.dradevex.sdk.services;

public enum PlaybackState {
    RETRIEVING,
    STOPPED,
    STOPPING,
    PREPARING,
    PLAYING,
    PAUSED
}
