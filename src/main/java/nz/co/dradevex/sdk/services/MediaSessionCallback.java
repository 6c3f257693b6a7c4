package nz.co.dradevex.sdk.services;

import android.support.v4.media.session.MediaSessionCompat;
import android.util.Log;

/**
 * Forwards media-session callbacks to the service. Each handler first calls super, logs, then acts
 * on the service.
 */
class MediaSessionCallback extends MediaSessionCompat.Callback {
    final MediaPlayerService service;

    MediaSessionCallback(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onPlay() {
        // Called when the user hits the Play button.
        super.onPlay();
        Log.e(MediaPlayerService.logTag, "onPlay");
        // The notification shows the play state even when the player is null or in another state
        // and nothing starts.
        service.updateNotification(service.createActionIntent("action_play"));
        // Playback starts only from PAUSED or STOPPED; PLAYING, PREPARING and the other states are
        // left unchanged.
        if (service.mediaPlayer != null && service.state == PlaybackState.PAUSED) {
            service.play();
        } else if (service.mediaPlayer != null && service.state == PlaybackState.STOPPED) {
            service.play();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e(MediaPlayerService.logTag, "onPause");
        // The notification shows the pause state whether or not the player is actually playing.
        service.updateNotification(service.createActionIntent("action_pause"));
        // Pause media player.
        if (service.mediaPlayer != null && service.mediaPlayer.isPlaying()) {
            service.pause();
        }
    }

    @Override
    public void onSkipToNext() {
        super.onSkipToNext();
        Log.e(MediaPlayerService.logTag, "onSkipToNext");
        // Skipping goes through the same track-change path used when a track completes.
        service.changeTrack("action_next");
    }

    @Override
    public void onSkipToPrevious() {
        super.onSkipToPrevious();
        Log.e(MediaPlayerService.logTag, "onSkipToPrevious");
        service.changeTrack("action_previous");
    }

    @Override
    public void onFastForward() {
        super.onFastForward();
        Log.e(MediaPlayerService.logTag, "onFastForward");
        service.fastForward();
    }

    @Override
    public void onRewind() {
        super.onRewind();
        Log.e(MediaPlayerService.logTag, "onRewind");
        service.rewind();
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.e(MediaPlayerService.logTag, "onStop");
        // Stopping tears down the whole service, not just the player.
        service.destroySelf();
    }

    @Override
    public void onSeekTo(long position) {
        super.onSeekTo(position);
    }
}
