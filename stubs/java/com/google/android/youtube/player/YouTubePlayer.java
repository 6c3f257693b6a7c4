// Stand-in for the YouTube Android Player API client, written for this project to run without
// the device's YouTube host.
package com.google.android.youtube.player;

/**
 * A player that keeps the video it is given and where to start it; nothing is rendered or
 * played.
 */
public class YouTubePlayer {

    public interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    public interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    public enum PlayerStyle {
        DEFAULT
    }

    private PlayerStyle style = PlayerStyle.DEFAULT;
    private int fullscreenControlFlags;
    private String videoId;
    private int startTimeMillis;

    YouTubePlayer() {
    }

    public void setPlayerStyle(PlayerStyle style) {
        this.style = style;
    }

    public void addFullscreenControlFlag(int flag) {
        fullscreenControlFlags |= flag;
    }

    public void loadVideo(String videoId, int timeMillis) {
        this.videoId = videoId;
        this.startTimeMillis = timeMillis;
    }

    /** The id of the video last loaded, or null. */
    public String getVideoId() {
        return videoId;
    }

    /** Where the video last loaded starts, in ms. */
    public int getStartTimeMillis() {
        return startTimeMillis;
    }
}
