/*
 * Click handler that jumps the fragment's player 2000 ms ahead, but only while it is playing; a
 * paused or missing player is ignored.
 */
package nz.co.dradevex.sdk.fragments;

import android.view.View;

class ForwardClickListener implements View.OnClickListener {

    final MediaPlayerFragment owner;

    ForwardClickListener(MediaPlayerFragment fragment) {
        this.owner = fragment;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.player != null && owner.player.isPlaying()) {
            owner.player.seekTo(owner.player.getCurrentPosition() + 2000);
        }
    }
}
