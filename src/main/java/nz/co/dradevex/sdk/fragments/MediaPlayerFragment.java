/*
 * Drives audio or video playback for a fragment layout whose controls are found by resource id.
 * onViewCreated wires the optional views to the click listeners and reads the media type from the
 * arguments; startPlayback then either builds a MediaPlayer that prepares asynchronously (audio)
 * or hands the path to a VideoView (video). onPrepared stores the player, sizes the seek bar and
 * starts playing unless the fragment was paused in the background. While playing, updateProgress
 * reposts ProgressTask every 10 ms to refresh the time labels and seek bar, and pause, stop and
 * onCompletion cancel it. stop hands the audio player to a MediaReleaseTask, whose accept callback
 * completes the move from STOPPING to STOPPED.
 */
package nz.co.dradevex.sdk.fragments;

import android.graphics.PixelFormat;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.interfaces.Consumer;
import nz.co.dradevex.sdk.interfaces.Controls;
import nz.co.dradevex.sdk.offline.OfflineDirs;
import nz.co.dradevex.sdk.utils.DeviceUtils;
import nz.co.dradevex.sdk.utils.tasks.MediaReleaseTask;

/**
 * Subclasses supply the layout; every control view is optional, and a missing one is logged and
 * skipped rather than treated as an error.
 */
public abstract class MediaPlayerFragment extends BaseFragment implements MediaPlayer.OnCompletionListener, MediaPlayer.OnInfoListener,
        MediaPlayer.OnPreparedListener, MediaPlayer.OnSeekCompleteListener, View.OnTouchListener, SeekBar.OnSeekBarChangeListener, Consumer<MediaPlayer>,
        Controls {

    private static final String TAG = MediaPlayerFragment.class.getSimpleName();
    /**
     * Null until startAudio creates a player or onPrepared receives one; stop sets it back to null
     * once the release task owns it, and a failed setDataSource also leaves it null.
     */
    protected MediaPlayer player;
    //TextViews for time display
    protected TextView currentTimeView, totalTimeView;
    //SeekBar of progress bar for transmitted audio
    protected SeekBar seekBar;
    protected View playButton, pauseButton;
    /**
     * Set by onPause in video mode and cleared by onResume; while it is true, onPrepared readies
     * the controls but does not call play.
     */
    public boolean pausedInBackground;

    /* Video support */
    private VideoView videoView;
    private MediaController mediaController;
    private ViewGroup container;
    private MediaType mediaType = MediaType.AUDIO;

    /* Utilities */
    private Runnable progressRunnable = new ProgressTask(this);
    /**
     * Handler bound to the looper of the thread that creates the fragment; updateProgress posts
     * progressRunnable on it again and again.
     */
    private Handler handler = new Handler();
    private View stopButton;

    /**
     * State for current audio.
     */
    PlaybackState state = PlaybackState.STOPPED;
    /**
     * Non-null from stop until accept, which keeps stop from starting a second release of the same
     * player.
     */
    private MediaReleaseTask releaseTask;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The root view is also the container a VideoView is added to and the view whose touches
        // show the video controls.
        container = (ViewGroup) view;
        currentTimeView = (TextView) view.findViewById(ResourceIds.media_player_current_time);
        totalTimeView = (TextView) view.findViewById(ResourceIds.media_player_total_time);
        seekBar = (SeekBar) view.findViewById(ResourceIds.media_player_seek_bar);
        playButton = view.findViewById(ResourceIds.media_player_play_button);
        pauseButton = view.findViewById(ResourceIds.media_player_pause_button);
        stopButton = view.findViewById(ResourceIds.media_player_stop_button);
        View ffButton = view.findViewById(ResourceIds.media_player_fast_forward_button);
        View rrButton = view.findViewById(ResourceIds.media_player_fast_backward_button);

        // The "type" argument is a MediaType ordinal; Bundle.getInt gives 0 when the key is
        // absent, which selects AUDIO, so the arguments must be set before the view is created.
        mediaType = MediaType.values()[getArguments().getInt("type")];

        if (seekBar == null) {
            Log.d(TAG, "No seek bar founded");
        }
        if (currentTimeView == null) {
            Log.d(TAG, "No current time TextView founded");
        }
        if (totalTimeView == null) {
            Log.d(TAG, "No total time TextView founded");
        }
        if (playButton == null) {
            Log.d(TAG, "No Play View founded");
        } else {
            playButton.setOnClickListener(new PlayClickListener(this));
            // Play and pause stay hidden until onPrepared shows the play button.
            playButton.setVisibility(View.GONE);
        }
        if (pauseButton == null) {
            Log.d(TAG, "No Pause View founded");
        } else {
            pauseButton.setOnClickListener(new PauseClickListener(this));
            pauseButton.setVisibility(View.GONE);
        }
        if (stopButton == null) {
            Log.d(TAG, "No Stop View founded");
        } else {
            // The stop view is shown only until onPrepared hides it; no click listener is attached
            // to it here.
            stopButton.setVisibility(View.VISIBLE);
        }
        if (rrButton == null) {
            Log.d(TAG, "No FastForward founded");
        } else {
            rrButton.setOnClickListener(new RewindClickListener(this));
        }
        if (ffButton == null) {
            Log.d(TAG, "No FastBackward founded");
        } else {
            ffButton.setOnClickListener(new ForwardClickListener(this));
        }

        // Registered so that user drags on the bar seek the player through onProgressChanged.
        if (seekBar != null) {
            seekBar.setOnSeekBarChangeListener(this);
        }
    }

    /**
     * Starts loading the given media.
     *
     * For audio the <code>state</code> becomes <i>PREPARING</i>;
     * video is handed to a {@link VideoView}.
     */
    public void startPlayback(
            final String path,
            final MediaPlayer.OnPreparedListener OnPreparedListener,
            final MediaPlayer.OnCompletionListener OnCompletionListener,
            final boolean fromUser,
            final String anchor) {

        super.setMediaTag(anchor);

        if (getActivity() != null) {
            // Hardware volume keys follow the music stream for user-started playback and the
            // voice-call stream otherwise, which matches the stream type startAudio gives the
            // player.
            if (fromUser) {
                getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            } else {
                getActivity().setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
            }
        }

        if (mediaType == MediaType.AUDIO) {
            startAudio(path, OnPreparedListener, OnCompletionListener, fromUser);
        } else {
            startVideo(path, OnPreparedListener, OnCompletionListener);
        }
    }

    private void startVideo(
            String path,
            MediaPlayer.OnPreparedListener OnPreparedListener,
            MediaPlayer.OnCompletionListener OnCompletionListener) {

        getActivity().getWindow().setFormat(PixelFormat.TRANSLUCENT);

        // An existing VideoView in the layout is reused; otherwise one is created and inserted at
        // index 0, so it is drawn beneath the other children.
        if(container.findViewById(ResourceIds.video_view) != null) {
            videoView = (VideoView) container.findViewById(ResourceIds.video_view);
            Log.d(TAG, "Video view found");
        } else {
            videoView = new VideoView(getActivity());
            container.addView(videoView, 0);
            Log.d(TAG, "Video view created");
        }

        // Touches on the container reach onTouch, which shows the MediaController.
        container.setOnTouchListener(this);
        mediaController = new MediaController(getActivity());
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        // A file saved in the video offline folder is preferred; the given path is used only when
        // no such file exists.
        String downloaded = findDownloadedFile(path);
        if (!TextUtils.isEmpty(downloaded)) {
            videoView.setVideoPath(downloaded);
        } else {
            videoView.setVideoPath(path);
        }

        try {
            // The info listener is attached only on API 17 and later; any exception it throws is
            // printed and setup continues.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                videoView.setOnInfoListener(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Unlike startAudio, the caller's listeners are used as given, including null, with no
        // fallback to this fragment.
        videoView.setOnPreparedListener(OnPreparedListener);
        videoView.setOnCompletionListener(OnCompletionListener);
        videoView.requestFocus();
    }

    /**
     * Creates a new MediaPlayer on every call. If an IOException occurs it is logged, the player is
     * released and dropped, and state is left unchanged.
     */
    private void startAudio(final String path, final MediaPlayer.OnPreparedListener listener, final MediaPlayer.OnCompletionListener completion, final boolean fromUser) {
        try {
            Log.d(TAG, "start playing");
            player = new MediaPlayer();
            // A copy in the audio offline folder, named by DeviceUtils.toFileName, is played
            // instead of streaming the path.
            String cached = findCachedFile(path);
            if (!TextUtils.isEmpty(cached)) {
                player.setDataSource(cached);
            } else {
                player.setDataSource(path);
            }
            if (!fromUser) {
                player.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }

            try {
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    player.setOnInfoListener(this);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Preparation runs in the background; the prepared listener chosen below, onPrepared
            // by default, later stores the player and starts playback.
            player.prepareAsync();

            // A null listener falls back to this fragment's own onPrepared or onCompletion.
            if (listener == null) {
                player.setOnPreparedListener(this);
            } else {
                player.setOnPreparedListener(listener);
            }

            if (completion == null) {
                player.setOnCompletionListener(this);
            } else {
                player.setOnCompletionListener(completion);
            }
            // Skipped when setDataSource throws; state stays PREPARING until onPrepared sets
            // PAUSED.
            state = PlaybackState.PREPARING;
        } catch (IOException e) {
            Log.e(TAG, "prepare() failed");
            player.release();
            player = null;
        }
    }


    /**
     * Start the audio.
     *
     * Button states will be switched to display the current playback
     * state and the progress bar will be updated. The <code>state</code>
     * will be set to <i>Playing</i>.
     */
    public void play() {
        // When no player is held the call does nothing, so the buttons and state stay as they
        // were.
        if (player != null) {
            onPlaybackStarted();
            if (playButton != null) {
                playButton.setVisibility(View.GONE);
            }
            if (pauseButton != null) {
                pauseButton.setVisibility(View.VISIBLE);
            }
            // updateProgress runs before start so the labels show the position at once, and it
            // begins the 10 ms refresh loop.
            updateProgress();
            player.start();
            state = PlaybackState.PLAYING;
        }
    }

    /**
     * Stop the playback of audio.
     *
     * A background task will be used to release the media player;
     * {@link #accept(MediaPlayer)} is called when it is done.
     * While it runs, the <code>state</code> will be <i>STOPPING</i>.
     * The player is dropped, so play and seek ignore it until the next start.
     * Counters are reset.
     */
    public void stop() {
        // The refresh loop is cancelled first so that ProgressTask does not read a player that is
        // being released.
        handler.removeCallbacks(progressRunnable);
        // Video playback is not released here, and a pending release blocks a second one.
        if (player != null && releaseTask == null && mediaType == MediaType.AUDIO) {
            releaseTask = new MediaReleaseTask();
            releaseTask.owner = this;
            releaseTask.execute(player);
            player = null;
            state = PlaybackState.STOPPING;
        }

        if(getActivity() != null) {
            // Volume keys return to the ring stream whether or not a player was released.
            getActivity().setVolumeControlStream(AudioManager.STREAM_RING);
        }
        resetTimeViews();
    }

    /**
     * Pause playback if possible.
     *
     * If the playback cannot be paused, the call
     * is ignored. Note that the audio should be in
     * <i>PLAYING</i> state. The <code>state</code>
     * will be changed to <i>PAUSED</i>.
     */
    public void pause() {
        // Cancelling the refresh loop leaves the labels showing the paused position.
        handler.removeCallbacks(progressRunnable);

        // Audio pauses only from PLAYING; video pauses whenever its VideoView reports playing,
        // even when no player is held.
        if ((player != null && state == PlaybackState.PLAYING) || (videoView != null && videoView.isPlaying())) {
            onPlaybackPaused();
            if (pauseButton != null) {
                pauseButton.setVisibility(View.GONE);
            }
            // video playback without a MediaPlayer of its own is paused through its VideoView
            if (player != null) {
                player.pause();
            } else {
                videoView.pause();
            }
            if (playButton != null) {
                playButton.setVisibility(View.VISIBLE);
            }
            state = PlaybackState.PAUSED;
        }

    }

    /**
     * Sets both labels to 00:00 and the seek bar to zero; called after stop and after completion.
     */
    private void resetTimeViews() {
        if (currentTimeView != null) {
            currentTimeView.setText(String.format("%02d:%02d",
                    0,
                    0));
        }

        if (totalTimeView != null) {
            totalTimeView.setText(String.format("%02d:%02d",
                    0,
                    0));
        }

        if (seekBar != null) {
            seekBar.setProgress(0);
        }
    }

    /**
     * Reads duration and position in milliseconds and shows them as mm:ss with whole hours
     * dropped: a duration of 3,725,000 ms leaves 3,725,000 % 3,600,000 = 125,000, which is 2
     * minutes and 5 seconds, shown as 02:05.
     */
    protected void updateProgress() {
        if (player != null) {
            int mediaDuration = player.getDuration();
            int mediaPosition = player.getCurrentPosition();

            int minutesTotal = (mediaDuration % (1000 * 60 * 60)) / (1000 * 60);
            int secondsTotal = ((mediaDuration % (1000 * 60 * 60)) % (1000 * 60))
                    / 1000;
            int minutes = (mediaPosition % (1000 * 60 * 60)) / (1000 * 60);
            int seconds = ((mediaPosition % (1000 * 60 * 60)) % (1000 * 60))
                    / 1000;

            if (currentTimeView != null) {
                currentTimeView.setText(String.format("%02d:%02d",
                        minutes,
                        seconds));
            }
            if (totalTimeView != null) {
                totalTimeView.setText(String.format("%02d:%02d",
                        minutesTotal,
                        secondsTotal));
            }

            // The next refresh is scheduled only when a seek bar exists, so without one the labels
            // are updated just once.
            if (seekBar != null) {
                seekBar.setProgress(player.getCurrentPosition());
                handler.postDelayed(progressRunnable, 10);
            }
        }
    }

    /**
     * Callback for asynchronous release of player.
     *
     * This will then change the state to <i>STOPPED</i>.
     *
     * @param mediaPlayer player to be released.
     */
    @Override
    public void accept(MediaPlayer mediaPlayer) {
        // Clearing releaseTask lets a later stop release a newly created player; onPlayerReleased
        // then lets the subclass react.
        Log.d(TAG, "accept");
        releaseTask = null;
        state = PlaybackState.STOPPED;
        onPlayerReleased();
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        Log.d(TAG, "onPrepared");
        onMediaPrepared();
        state = PlaybackState.PAUSED;
        // The player is taken from the callback, so a VideoView's player reaches this field when
        // this fragment is the listener passed to startPlayback.
        player = mediaPlayer;
        player.setOnSeekCompleteListener(this);
        if (seekBar != null) {
            // With the maximum set to the duration, seek bar progress and seekTo values are both
            // in milliseconds.
            seekBar.setMax(mediaPlayer.getDuration());
        }
        if (stopButton != null) {
            stopButton.setVisibility(View.GONE);
        }
        if (pauseButton != null) {
            pauseButton.setVisibility(View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
        updateProgress();

        // Playback starts at once unless onPause marked the fragment as backgrounded, in which
        // case the play button waits for the user.
        if (!pausedInBackground) {
            play();
        }

    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Known info codes are only logged; returning false tells MediaPlayer the info was not
        // handled.
        if (what == MediaPlayer.MEDIA_INFO_BAD_INTERLEAVING) {
            Log.v(TAG, "Media Info, Media Info Bad Interleaving " + extra);
        } else if (what == MediaPlayer.MEDIA_INFO_NOT_SEEKABLE) {
            Log.v(TAG, "Media Info, Media Info Not Seekable " + extra);
        } else if (what == MediaPlayer.MEDIA_INFO_UNKNOWN) {
            Log.v(TAG, "Media Info, Media Info Unknown " + extra);
        } else if (what == MediaPlayer.MEDIA_INFO_VIDEO_TRACK_LAGGING) {
            Log.v(TAG, "MediaInfo, Media Info Video Track Lagging " + extra);
        } else if (what == MediaPlayer.MEDIA_INFO_METADATA_UPDATE) {
            Log.v(TAG, "MediaInfo, Media Info Metadata Update " + extra);
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        // The player is kept rather than released, so PlayClickListener can play it again from
        // STOPPED.
        handler.removeCallbacks(progressRunnable);
        state = PlaybackState.STOPPED;
        resetTimeViews();
        if (pauseButton != null) {
            pauseButton.setVisibility(View.GONE);
        }
        if (playButton != null) {
            playButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only user drags seek: the setProgress calls from updateProgress arrive with fromUser
        // false, so they cause no seek loop; dragging to 30000 seeks to 30 s.
        if (fromUser && player != null) {
            seekBar.setProgress(progress);
            player.seekTo(progress);
        }
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "onPause");
        // Only video is paused when the fragment leaves the foreground; audio keeps playing.
        if (mediaType != MediaType.AUDIO) {
            pausedInBackground = true;
            pause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared, but playback is not resumed here.
        pausedInBackground = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "onStop");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "onDestroy");
        // Leaving the fragment releases any audio player through the background task.
        stop();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        if (videoView != null && mediaController != null) {
            // Each touch shows the controls for 2000 ms; returning false leaves the touch
            // unconsumed.
            mediaController.show(2000);
        }
        return false;
    }

    /**
     * Returns the full path of the local copy only if that file exists, and null otherwise,
     * including when the fragment has no activity; findDownloadedFile differs only in using the
     * video folder.
     */
    private String findCachedFile(String path) {
        if (getActivity() != null) {
            String target = getActivity().getFilesDir() + File.separator + OfflineDirs.audioDir + File.separator + DeviceUtils.toFileName(path);
            File f = new File(target);
            if (f.exists()) {
                return target;
            }
        }
        return null;
    }

    private String findDownloadedFile(String path) {
        if (getActivity() != null) {
            String target = getActivity().getFilesDir() + File.separator + OfflineDirs.videoDir + File.separator + DeviceUtils.toFileName(path);
            File f = new File(target);
            if (f.exists()) {
                return target;
            }
        }
        return null;
    }

}
