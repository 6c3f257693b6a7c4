/*
 * Once the MediaPlayer is prepared, refreshes the service notification with an "action_prepared"
 * intent, sets the state to PAUSED and calls play(), then schedules the service's progressUpdater
 * on its handler after 10 ms.
 */
package nz.co.dradevex.sdk.services;

import android.media.MediaPlayer;

/**
 * Called when the media file is ready for playback.
 */
class MediaPlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerService service;

    MediaPlayerPreparedListener(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        service.updateNotification(service.createActionIntent("action_prepared"));
        service.state = PlaybackState.PAUSED;
        service.play();
        service.handler.postDelayed(service.progressUpdater,10);
    }
}
