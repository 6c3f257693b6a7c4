/*
 * Plays a list of audio blocks in the background and mirrors playback in an expanded notification
 * with previous, play or pause, next and close buttons. A fresh-start intent carries the block
 * list, start index and options; startFromIntent stores them, opens a media session with a
 * controller, and startAudio prepares the track asynchronously on one MediaPlayer that is reset
 * between tracks. Notification buttons restart the service with an action, which dispatchAction
 * turns into transport controls on the controller, so commands come back through the session
 * callback. While playing, ProgressUpdater calls updateProgress once a second until a pause, track
 * change or release removes it, and audio focus losses pause through the same controller.
 */
package nz.co.dradevex.sdk.services;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.IBinder;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v7.app.NotificationCompat;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class MediaPlayerService extends Service implements AudioManager.OnAudioFocusChangeListener {
    final static String logTag = MediaPlayerService.class.getSimpleName();

    /**
     * Created once in onCreate and reused for every track; reset returns it to idle between
     * tracks, and it is released only in destroySelf.
     */
    MediaPlayer mediaPlayer;
    /**
     * Index into blocks of the current track; the prev button is hidden at 0 and the next button
     * at the last index.
     */
    private int position;
    private NotificationCompat.Builder notificationBuilder;
    private Notification notification;
    private boolean allowLoudspeaker;
    /**
     * Kept by the service itself so pause and applyFocusLoss can tell whether playback is running
     * without asking the player.
     */
    PlaybackState state = PlaybackState.STOPPED;
    /**
     * Lets destroySelf tear down only once, even though onDestroy and onTaskRemoved both call it.
     */
    private boolean destroyed;
    private ArrayList<ModuleBlock> blocks;
    private MediaSessionCompat mediaSession;
    private String entityName;
    /**
     * Posted to handler by updateProgress and removed by pause, changeTrack and releasePlayer;
     * removeCallbacks needs this same instance to match.
     */
    Runnable progressUpdater = new ProgressUpdater(MediaPlayerService.this);
    /**
     * Rebuilt by every updateNotification; updateProgress and resetProgress add time and bar
     * actions to it and repost.
     */
    RemoteViews notificationViews;
    Handler handler;
    private MediaControllerCompat mediaController;

    private AudioManager audioManager;
    /**
     * Starts without focus, so the first startAudio or play asks for it.
     */
    private AudioFocusState focusState = AudioFocusState.NO_FOCUS_NO_DUCK;
    /**
     * Set when a focus loss paused playback, so only that pause is undone when focus comes back.
     */
    private boolean pausedByFocusLoss;

    @Override
    public void onCreate() {
        super.onCreate();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        mediaPlayer = new MediaPlayer();
        handler = new Handler();

    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Only "action_play_fresh" drops the current track, resetting but not releasing the player
        // so the instance is reused, and loads a new list from the extras.
        if (intent.getAction() != null && intent.getAction().equalsIgnoreCase("action_play_fresh")) {
            releasePlayer(false);
            startFromIntent(intent);
        } else {
            Log.d(logTag, "intent action null");
        }
        // Runs for every intent. "action_play_fresh" matches no branch, and the other actions rely
        // on mediaController created by an earlier fresh start; without one they are ignored.
        dispatchAction(intent);
        // If the process is killed, the system does not recreate the service with a null intent.
        return START_NOT_STICKY;
    }

    /**
     * Returns null, so the service cannot be bound and is driven only by started intents.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    void dispatchAction(Intent intent) {
        Log.e(logTag, "onHandleIntent");
        // A notification button can start a service recreated without a fresh start (e.g. after
        // the process was killed), which has no session to act on.
        if (intent == null || intent.getAction() == null || mediaController == null) {
            return;
        }
        String action = intent.getAction();
        if (action.equalsIgnoreCase("action_play")) {
            mediaController.getTransportControls().play();
        } else if (action.equalsIgnoreCase("action_pause")) {
            mediaController.getTransportControls().pause();
        } else if (action.equalsIgnoreCase("action_fast_foward")) {
            mediaController.getTransportControls().fastForward();
        } else if (action.equalsIgnoreCase("action_rewind")) {
            mediaController.getTransportControls().rewind();
        } else if (action.equalsIgnoreCase("action_previous")) {
            mediaController.getTransportControls().skipToPrevious();
        } else if (action.equalsIgnoreCase("action_next")) {
            mediaController.getTransportControls().skipToNext();
        } else if (action.equalsIgnoreCase("action_stop")) {
            mediaController.getTransportControls().stop();
        }
    }

    /**
     * Builds a new notification for the current block. Only the intent's action is read: it picks
     * the play or pause button and the loading or ready look, so callers pass unsent intents from
     * createActionIntent.
     */
    void updateNotification(Intent intent) {
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(this);
        }
        // A new RemoteViews starts from the layout's default visibilities, so views not set below
        // keep those defaults.
        notificationViews = new RemoteViews(getPackageName(), Layout.module_audio_player_notification_view);
        String notificationTitle = blocks.get(position).getTitle();
        if (TextUtils.isEmpty(notificationTitle)) {
            notificationTitle = entityName;
        }
        // Titles of 15 or more characters keep their first 15 and gain "...": a 20-character title
        // becomes 18 characters, and one of exactly 15 also becomes 18.
        if (notificationTitle.length() >= 15) {
            notificationTitle = notificationTitle.substring(0, 15) + "...";
        }
        // The title is drawn as a bitmap by createTitleBitmap rather than set as text.
        notificationViews.setImageViewBitmap(ResourceIds.module_audio_player_notification_view_title, createTitleBitmap(this, notificationTitle, getResources().getColor(ColorResourceIds.entity_header_text_color),
                DimensionUtils.getDimension(this, DimensionResourceIds.module_audio_player_title_text_size)));
        // Glide loads the artwork asynchronously, so it can arrive after this notification is
        // posted.
        loadArtwork(blocks.get(position).getLinks().getImageLow());
        notificationBuilder.setTicker(notificationTitle);
        notificationBuilder.setContentTitle(notificationTitle);
        notificationBuilder.setContentText(entityName);
        // Swiping the notification away sends "action_stop" to this service.
        notificationBuilder.setDeleteIntent(createStopIntent());
        notificationBuilder.setPriority(Notification.PRIORITY_MAX);
        notificationBuilder.setSmallIcon(MipmapResourceIds.ic_module_audio_player_notification_icon);
        notificationBuilder.setSubText(getResources().getString(StringResourceIds.module_audio_player_notification_view_swipe_for_more));
        notificationViews.setOnClickPendingIntent(ResourceIds.module_audio_player_notification_view_next, createActionPendingIntent("action_next"));
        notificationViews.setOnClickPendingIntent(ResourceIds.module_audio_player_notification_view_prev, createActionPendingIntent("action_previous"));
        notificationViews.setOnClickPendingIntent(ResourceIds.module_audio_player_notification_view_close, createActionPendingIntent("action_stop"));
        // For "action_pause" the button shows play and sends "action_play"; every other action
        // shows pause and sends "action_pause".
        if (intent.getAction().equalsIgnoreCase("action_pause")) {
            notificationViews.setImageViewResource(ResourceIds.module_audio_player_notification_view_play_and_pause, MipmapResourceIds.ic_module_audio_player_notification_view_play);
            notificationViews.setOnClickPendingIntent(ResourceIds.module_audio_player_notification_view_play_and_pause, createActionPendingIntent("action_play"));
        } else {
            notificationViews.setImageViewResource(ResourceIds.module_audio_player_notification_view_play_and_pause, MipmapResourceIds.ic_module_audio_player_notification_view_pause);
            notificationViews.setOnClickPendingIntent(ResourceIds.module_audio_player_notification_view_play_and_pause, createActionPendingIntent("action_pause"));
        }
        // Actions other than these two, such as "action_next", leave the progress bar and button
        // container at the layout defaults.
        if (intent.getAction().equalsIgnoreCase("action_prepared")) {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_progress_bar, View.GONE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_button_container, View.VISIBLE);
        } else if (intent.getAction().equalsIgnoreCase("action_preparing")) {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_progress_bar, View.VISIBLE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_button_container, View.GONE);
        }
        // With a single block, position 0 is also the last index, so both prev and next are
        // swapped for their disabled views.
        if (position == 0) {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_prev, View.GONE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_prev_disabled, View.VISIBLE);
        } else {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_prev, View.VISIBLE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_prev_disabled, View.GONE);

        }
        if (position == blocks.size() - 1) {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_next, View.GONE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_next_disabled, View.VISIBLE);
        } else {
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_next, View.VISIBLE);
            notificationViews.setViewVisibility(ResourceIds.module_audio_player_notification_view_next_disabled, View.GONE);
        }
        notification = notificationBuilder.build();
        // bigContentView refers to this RemoteViews object, so later changes to notificationViews
        // show up when postNotification reposts the same notification.
        notification.bigContentView = notificationViews;
        postNotification();
    }


    private void startFromIntent(Intent intent) {
        // Extras: block list, start index (default 0), loudspeaker flag (default true), and entity
        // name, which updateNotification uses as the fallback title.
        blocks = intent.getParcelableArrayListExtra("media_player_info_blocks");
        position = intent.getIntExtra("media_player_info_position", 0);
        allowLoudspeaker = intent.getBooleanExtra("media_player_info_allow_loudspeaker", true);
        entityName = intent.getStringExtra("media_player_info_entity_name");
        ComponentName mediaButtonReceiver = new ComponentName(getPackageName(), MediaPlayerService.class.getName());
        // The media-button receiver is this service's own component.
        mediaSession = new MediaSessionCompat(getApplicationContext(), logTag, mediaButtonReceiver, null);
        try {
            mediaController = new MediaControllerCompat(getApplicationContext(), mediaSession.getSessionToken());
        } catch (RemoteException e) {
            // When this throws, mediaController keeps its previous value, null on a first start,
            // and dispatchAction then ignores actions.
            e.printStackTrace();
        }
        // Calls made through mediaController reach this session callback, which is handed this
        // service.
        mediaSession.setCallback(new MediaSessionCallback(this));
        startAudio(blocks.get(position).getAudioUrl());
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    /**
     * The progress callback is removed first so ProgressUpdater does not read the player after it
     * is reset or released. reset returns the player to idle for a new data source;
     * releaseInstance true frees it for good and is passed only by destroySelf.
     */
    public void releasePlayer(boolean releaseInstance) {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        if (releaseInstance) {
            mediaPlayer.release();
        }
    }

    /**
     * Requests focus, starts the one-second progress loop, then starts the player; playback starts
     * whether or not focus was granted.
     */
    public void play() {
        if (mediaPlayer != null) {
            requestFocusIfNeeded();
            updateProgress();
            mediaPlayer.start();
            state = PlaybackState.PLAYING;
        }
    }

    /**
     * The progress loop stops in any state, but the player is paused only when state is PLAYING.
     */
    public void pause() {
        handler.removeCallbacks(progressUpdater);
        if (mediaPlayer != null && state == PlaybackState.PLAYING) {
            mediaPlayer.pause();
            state = PlaybackState.PAUSED;
        }
    }

    /**
     * Seeks 2000 ms back, e.g. from 5000 ms to 3000 ms; does nothing unless the player is playing.
     */
    public void rewind() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() - 2000);
        }
    }

    /**
     * Seeks 2000 ms ahead, e.g. from 5000 ms to 7000 ms, only while the player is playing.
     */
    public void fastForward() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.seekTo(mediaPlayer.getCurrentPosition() + 2000);
        }
    }

    /**
     * Expects the player in the idle state left by releasePlayer or changeTrack's reset, since
     * setDataSource is accepted only there.
     */
    private void startAudio(String audioUrl) {
        try {
            Log.d(logTag, "startAudio " + audioUrl);
            requestFocusIfNeeded();
            // Shows the loading look, with a spinner and no buttons, while the track prepares.
            updateNotification(createActionIntent("action_preparing"));
            // Without loudspeaker the audio goes through the earpiece
            if (!allowLoudspeaker) {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL);
            } else {
                mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            }
            // resolveLocalPath always returns null, so the URL is always the data source.
            String localFilePath = resolveLocalPath(audioUrl);
            if (!TextUtils.isEmpty(localFilePath)) {
                mediaPlayer.setDataSource(localFilePath);
            } else {
                mediaPlayer.setDataSource(audioUrl);
            }
            mediaPlayer.setOnPreparedListener(new MediaPlayerPreparedListener(this));
            // The stream type is set above because MediaPlayer takes it only before preparing.
            // prepareAsync returns at once, and MediaPlayerPreparedListener receives the service
            // when the track is ready.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnCompletionListener(new MediaPlayerCompletionListener(this));
            state = PlaybackState.PREPARING;
        } catch (IOException e) {
            // An IOException from setDataSource is only logged: state keeps its earlier value and
            // the notification stays in its loading look.
            Log.e(logTag, "prepare() failed");
        }
    }

    /**
     * "action_next" adds one to position and "action_previous" subtracts one; any other action
     * leaves it unchanged and so restarts the current track. With 3 blocks at index 2, next gives
     * 3, equal to the size, and takes the end-of-list branch; at index 0, previous gives -1 and
     * neither branch runs.
     */
    void changeTrack(String action) {
        int changeTo = position;
        if (action.equals("action_next")) {
            changeTo++;
        } else if (action.equals("action_previous")) {
            changeTo--;
        }
        if (changeTo >= 0 && changeTo < blocks.size()) {
            handler.removeCallbacks(progressUpdater);
            resetProgress();
            // stop then reset return the player to idle before startAudio sets the new source.
            mediaPlayer.stop();
            mediaPlayer.reset();
            position = changeTo;
            startAudio(blocks.get(position).getAudioUrl());
            // Replaces the loading notification startAudio just posted; "action_next" and
            // "action_previous" are neither loading nor ready, so those views take the layout
            // defaults.
            updateNotification(createActionIntent(action));
        } else if (changeTo == blocks.size()) {
            // At the end of the list, the loop stops, the times show 00:00, state becomes STOPPED
            // and the notification offers play.
            Log.e(logTag, "End of track list");
            handler.removeCallbacks(progressUpdater);
            resetProgress();
            state = PlaybackState.STOPPED;
            updateNotification(createActionIntent("action_pause"));
        }
    }

    // No local copy is looked up; the audio is always played from its URL
    private String resolveLocalPath(String mediaUrl) {
        return null;
    }

    // Renders the title as a bitmap so the notification can use the heading font
    public static Bitmap createTitleBitmap(Context context, String text, int textColor, float textSize) {
        TextPaint textPaint = new TextPaint();
        // The typeface file sits under the assets "fonts/" folder, named by the
        // font_heading_normal string resource.
        textPaint.setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" +
                context.getResources().getString(StringResourceIds.font_heading_normal)));
        textPaint.setTextSize(textSize);
        textPaint.setAntiAlias(true);
        textPaint.setSubpixelText(true);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.LEFT);
        // The bitmap is as wide as the measured text and as tall as textSize truncated, e.g. 42.7
        // gives 42; the text's baseline sits on the bottom edge.
        int width = (int) (textPaint.measureText(text));
        int height = (int) (textSize);
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, 0, image.getHeight(), textPaint);
        return image;
    }

    /**
     * Request code 1 is shared with createActionPendingIntent, but PendingIntents with different
     * actions stay distinct. FLAG_CANCEL_CURRENT replaces any earlier stop PendingIntent.
     */
    private PendingIntent createStopIntent() {
        Intent intent = new Intent(getApplicationContext(), MediaPlayerService.class);
        intent.setAction("action_stop");
        return PendingIntent.getService(getApplicationContext(), 1, intent, PendingIntent.FLAG_CANCEL_CURRENT);
    }

    /**
     * Never sent; it only carries an action name into updateNotification.
     */
    final Intent createActionIntent(String action) {
        Intent playActionIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
        playActionIntent.setAction(action);
        return playActionIntent;
    }

    /**
     * Flags 0 reuse an existing PendingIntent for the same action.
     */
    private PendingIntent createActionPendingIntent(String action) {
        Intent playForwardIntent = new Intent(getApplicationContext(), MediaPlayerService.class);
        playForwardIntent.setAction(action);
        return PendingIntent.getService(getApplicationContext(), 1, playForwardIntent, 0);
    }

    private void loadArtwork(String url) {
        Glide.with(this).load(url).asBitmap().into(new ArtworkTarget(MediaPlayerService.this));
    }

    /**
     * Must run after updateNotification has created notificationViews. The constants are 3600000,
     * 60000 and 1000 ms, used to split durations into minutes and seconds.
     */
    final void updateProgress() {
        long hours = TimeUnit.HOURS.toMillis(1);
        int intHours = (int) (hours);
        long minutes = TimeUnit.MINUTES.toMillis(1);
        int intMinutes = (int) (minutes);
        long seconds = TimeUnit.SECONDS.toMillis(1);
        int intSeconds = (int) (seconds);

        int total = mediaPlayer.getDuration();
        int current = mediaPlayer.getCurrentPosition();

        // Hours are dropped: 3725000 ms (1 h 2 min 5 s) leaves 125000 after % 3600000, giving
        // 125000 / 60000 = 2 minutes and 5000 / 1000 = 5 seconds, shown as "02:05".
        int displayTotalMinutes = ((total % intHours) / intMinutes);
        int displayTotalSeconds = (((total % intHours) % intMinutes) / intSeconds);

        int displayCurrentMinutes = ((current % intHours) / intMinutes);
        int displayCurrentSeconds = (((current % intHours) % intMinutes) / intSeconds);

        notificationViews.setTextViewText(ResourceIds.module_audio_player_notification_view_current_time,
                String.format("%02d:%02d", displayCurrentMinutes, displayCurrentSeconds));
        notificationViews.setTextViewText(ResourceIds.module_audio_player_notification_view_total_time,
                String.format("%02d:%02d", displayTotalMinutes, displayTotalSeconds));
        // The bar's maximum and progress are whole seconds: 3725000 ms gives a maximum of 3725.
        notificationViews.setProgressBar(ResourceIds.module_audio_player_notification_view_duration_progress_bar,
                (int) (TimeUnit.MILLISECONDS.toSeconds(total)), (int) (TimeUnit.MILLISECONDS.toSeconds(current)), false);
        postNotification();
        // Reposting here keeps the one-second loop running until someone calls removeCallbacks.
        handler.postDelayed(progressUpdater, 1000);
    }

    /**
     * Zeroes both times and the bar but leaves titles and buttons as they are.
     */
    private void resetProgress() {
        notificationViews.setTextViewText(ResourceIds.module_audio_player_notification_view_current_time,
                String.format("%02d:%02d", 0, 0));
        notificationViews.setTextViewText(ResourceIds.module_audio_player_notification_view_total_time,
                String.format("%02d:%02d", 0, 0));
        notificationViews.setProgressBar(ResourceIds.module_audio_player_notification_view_duration_progress_bar, 0, 0, false);
        postNotification();
    }

    /**
     * Id 8888 is also the one destroySelf cancels; notifying under it replaces the notification
     * already shown.
     */
    final void postNotification() {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mNotificationManager.notify(8888, notification);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(logTag, "onDestroy");
        destroySelf();
    }

    /**
     * Removing the app's task tears down playback the same way onDestroy does.
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        Log.d(logTag, "onTaskRemoved");
        destroySelf();
    }

    /**
     * Releases the player for good, gives up focus, cancels the notification and stops the
     * service; destroyed is set last, so a second call returns before touching the released
     * player.
     */
    final void destroySelf() {
        Log.d(logTag, "destroySelf");
        if (destroyed) {
            return;
        }
        releasePlayer(true);
        abandonAudioFocus();
        NotificationManager mNotificationManager =
                (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.cancel(8888);
        stopService(new Intent(getApplicationContext(), MediaPlayerService.class));
        destroyed = true;
    }

    /**
     * Skips the request when already focused; a denied request leaves focusState unchanged.
     */
    private void requestFocusIfNeeded() {
        if (focusState == AudioFocusState.FOCUSED) {
            return;
        }
        if (requestAudioFocus()) {
            focusState = AudioFocusState.FOCUSED;
        }
    }

    /**
     * Asks for lasting focus on STREAM_MUSIC; true only when the request is granted.
     */
    public boolean requestAudioFocus() {
        int result = audioManager.requestAudioFocus(this,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == result;
    }

    public boolean abandonAudioFocus() {
        return AudioManager.AUDIOFOCUS_REQUEST_GRANTED == audioManager.abandonAudioFocus(this);
    }


    @Override
    public void onAudioFocusChange(int focusChange) {
        // Gaining focus resumes, through the session, only playback that a focus loss paused. A
        // duckable loss also pauses rather than lowering the volume, and other focus values are
        // ignored.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                Log.d(logTag, "audio focus gained");
                focusState = AudioFocusState.FOCUSED;
                if (pausedByFocusLoss) {
                    pausedByFocusLoss = false;
                    mediaController.getTransportControls().play();
                }
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                Log.d(logTag, "audio focus lost can duck");
                applyFocusLoss(true);
                break;

            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
            case AudioManager.AUDIOFOCUS_LOSS:
                Log.d(logTag, "audio focus lost no duck");
                applyFocusLoss(false);
                break;
        }
    }

    /**
     * pausedByFocusLoss is recorded before the pause request, so it reflects whether playback was
     * running when focus went; if it was not, a later gain does not start playback.
     */
    private void applyFocusLoss(boolean canDuck) {
        focusState = canDuck ? AudioFocusState.NO_FOCUS_CAN_DUCK : AudioFocusState.NO_FOCUS_NO_DUCK;
        pausedByFocusLoss = state == PlaybackState.PLAYING;
        mediaController.getTransportControls().pause();
    }
}
