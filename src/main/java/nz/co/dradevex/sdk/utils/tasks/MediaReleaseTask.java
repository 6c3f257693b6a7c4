package nz.co.dradevex.sdk.utils.tasks;

import android.media.MediaPlayer;
import android.os.AsyncTask;

import nz.co.dradevex.sdk.interfaces.Consumer;

/**
 * Releases a media player off the main thread, then hands the released player to the owner on the
 * main thread.
 */
public class MediaReleaseTask extends AsyncTask<MediaPlayer, Void, MediaPlayer> {

    /**
     * Told when the release is done. Set it before execute.
     */
    public Consumer<MediaPlayer> owner;

    @Override
    protected MediaPlayer doInBackground(MediaPlayer... players) {
        players[0].release();
        return players[0];
    }

    @Override
    protected void onPostExecute(MediaPlayer player) {
        if (owner != null) {
            owner.accept(player);
        }
    }
}
