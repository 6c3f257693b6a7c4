/*
 * Click handler that pauses the fragment only while its MediaPlayer is playing, so video with no
 * player held is not paused here.
 */
package nz.co.dradevex.sdk.fragments;

import android.view.View;

class PauseClickListener implements View.OnClickListener {

    final MediaPlayerFragment owner;

    PauseClickListener(MediaPlayerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((owner.player != null) && owner.player.isPlaying()) {
            owner.pause();
        }
    }
}
