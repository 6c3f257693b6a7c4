package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.analytics.PageViewTracker;

/**
 * Base for fragments that play media. It records how long the media plays, under the media's tag,
 * and submits that time once the player is released.
 */
public class BaseFragment extends TitledFragment {

    /**
     * Key the play time is recorded under, such as the media's view report link.
     */
    private String mediaTag;
    /**
     * Null until the media is prepared, so a load that never completes records nothing.
     */
    private PageViewTracker playTracker;
    private boolean playing;

    public void setMediaTag(String tag) {
        mediaTag = tag;
    }

    protected void onMediaPrepared() {
        if (getActivity() != null) {
            playTracker = new PageViewTracker(mediaTag, getActivity());
        }
    }

    protected void onPlaybackStarted() {
        if (playTracker != null) {
            playTracker.markStart();
            playing = true;
        }
    }

    protected void onPlaybackPaused() {
        recordPlayTime();
    }

    protected void onPlayerReleased() {
        recordPlayTime();
        if (playTracker != null) {
            playTracker.submit();
        }
    }

    /**
     * Adds the time since playback last started; a pause followed by a release counts it once.
     */
    private void recordPlayTime() {
        if (playing) {
            playTracker.recordDuration();
            playing = false;
        }
    }
}
