// Stand-in for the YouTube Android Player API client, written for this project to run without
// the device's YouTube host.
package com.google.android.youtube.player;

import android.support.v4.app.Fragment;

/**
 * The fragment that holds a player. Initialization is asynchronous: the listener gets its player
 * once the fragment has started.
 */
public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayer.OnInitializedListener listener;

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        this.listener = listener;
        if (isResumed()) {
            reportInitialized();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        reportInitialized();
    }

    private void reportInitialized() {
        if (listener != null) {
            YouTubePlayer.OnInitializedListener initialized = listener;
            listener = null;
            initialized.onInitializationSuccess(this, new YouTubePlayer(), false);
        }
    }
}
