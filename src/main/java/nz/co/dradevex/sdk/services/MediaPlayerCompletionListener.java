/*
 * Forwards each MediaPlayer completion event to the service as a changeTrack request with the
 * "action_next" action string.
 */
package nz.co.dradevex.sdk.services;

import android.media.MediaPlayer;

/**
 * Automatically plays next track.
 */
class MediaPlayerCompletionListener implements MediaPlayer.OnCompletionListener{
    final MediaPlayerService service;

    MediaPlayerCompletionListener(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        service.changeTrack("action_next");
    }
}
