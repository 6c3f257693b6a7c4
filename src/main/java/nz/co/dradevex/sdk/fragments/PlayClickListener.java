/*
 * Click handler that starts the fragment's player when its state is PAUSED or STOPPED; in any
 * other state, or with no player, the click is ignored.
 */
package nz.co.dradevex.sdk.fragments;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    final MediaPlayerFragment owner;

    PlayClickListener(MediaPlayerFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onClick(View view) {
        if ((owner.player != null) && (owner.state == PlaybackState.PAUSED)) {
            owner.play();
        }
        else 
        if ((owner.player != null) && (owner.state == PlaybackState.STOPPED)) {
            owner.play();
        }
    }
}
