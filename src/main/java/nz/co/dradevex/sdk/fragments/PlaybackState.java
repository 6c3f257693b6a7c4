package nz.co.dradevex.sdk.fragments;

/**
 * Describe the current playback state.
 */
public enum PlaybackState {
    
    /**
     * STOPPING lasts from stop() until accept; PREPARING lasts until onPrepared.
     */
    RETRIEVING, STOPPED, STOPPING, PREPARING, PLAYING, PAUSED
}
