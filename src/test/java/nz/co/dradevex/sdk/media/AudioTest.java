/*
 * Drives the audio module card and MediaPlayerService under Robolectric. A card built by
 * AudioModuleRenderer is clicked, the service intent it starts is captured, and that intent is fed
 * to a service built by hand. The service posts notification 8888, which is inflated so its
 * buttons can be read and clicked. A button click starts the service again, so tap hands each such
 * intent back through deliver, which numbers the start ids and idles the main looper. The service
 * field must be built before deliver is called, and the main looper clock moves only through
 * idleFor.
 */
package nz.co.dradevex.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;

import nz.co.dradevex.sdk.MipmapResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.moduleviews.AudioModuleRenderer;
import nz.co.dradevex.sdk.services.MediaPlayerService;
import nz.co.dradevex.testing.TestDevice;

/** An audio card starts MediaPlayerService, which plays the module's tracks under its notification. */
@RunWith(RobolectricTestRunner.class)
public class AudioTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The audio module from the story-about content, set before each test and read by the tests
     * and by card().
     */
    private Module audio;
    /**
     * Built inside each test before its first deliver call, which needs it.
     */
    private ServiceController<MediaPlayerService> service;
    /**
     * Raised before each startCommand, so every delivered intent gets a new start id, counting
     * from 1.
     */
    private int startId;

    /**
     * Runs before each test and gives every track url 80000 ms of media: the length the
     * notification shows as 01:20, and the time idleFor(80000) needs to finish the first track.
     */
    @Before
    public void startDevice() throws Exception {
        TestDevice.start();
        TestDevice.startMediaSessions();
        audio = ServerContent.module("story-about", "audio");
        for (ModuleBlock track : audio.getBlocks()) {
            TestDevice.setMedia(track.getAudioUrl(), 80000);
        }
    }

    /** Each card, the third one in the second row too, starts the service on its own track. */
    @Test
    public void eachCardStartsTheServiceOnItsOwnTrack() {
        ViewGroup rows = (ViewGroup) card().findViewById(ResourceIds.module_content);
        for (int track = 0; track < audio.getBlocks().size(); track++) {
            // Each row holds two tracks. track / 2 picks the row and track % 2 picks the first or
            // second thumbnail container, so track 3 clicks the second container of row 1.
            rows.getChildAt(track / 2).findViewById(track % 2 == 0 ? ResourceIds.module_audio_grid_layout_thumbnail_container
                    : ResourceIds.module_audio_grid_layout_thumbnail_container_2).performClick();
            // getNextStartedService removes the intent from Robolectric's record, so each click's
            // intent is read once, in order.
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals("action_play_fresh", started.getAction());
            // -1 is the default, so a missing position extra fails as a wrong index; the block
            // list sent is the module's whole list whichever track is clicked.
            assertEquals(track, started.getIntExtra("media_player_info_position", -1));
            assertEquals(audio.getBlocks().size(), started.getParcelableArrayListExtra("media_player_info_blocks").size());
        }
    }

    /** The notification's buttons pause, play, skip and close; a finished track gives way to the next; focus pauses. */
    @Test
    public void servicePlaysPausesSkipsAndStopsFromTheNotification() {
        // The first thumbnail of the first row is track 0, titled Welcome.
        card().findViewById(ResourceIds.module_audio_grid_layout_thumbnail_container).performClick();
        Intent started = shadowOf(app).getNextStartedService();
        // The service is created with the click's intent but gets it as a start command only
        // through deliver.
        service = Robolectric.buildService(MediaPlayerService.class, started).create();
        deliver(started);
        // Reads the private mediaPlayer field by name, so renaming that field breaks this test.
        MediaPlayer player = ReflectionHelpers.getField(service.get(), "mediaPlayer");
        assertPlaying("Welcome", player);
        View shown = notificationView();
        // Right after the start, the progress bar is hidden and the controls are shown; on the
        // first track the previous button is hidden.
        assertEquals(View.GONE, shown.findViewById(ResourceIds.module_audio_player_notification_view_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, shown.findViewById(ResourceIds.module_audio_player_notification_view_button_container).getVisibility());
        assertEquals(View.GONE, shown.findViewById(ResourceIds.module_audio_player_notification_view_prev).getVisibility());
        // 80000 ms is one minute and twenty seconds, shown as 01:20.
        assertEquals("01:20", ((TextView) shown.findViewById(ResourceIds.module_audio_player_notification_view_total_time)).getText().toString());

        // The same button pauses and then resumes; while paused, its icon is the play icon.
        tap(ResourceIds.module_audio_player_notification_view_play_and_pause);
        assertFalse(player.isPlaying());
        assertEquals(MipmapResourceIds.ic_module_audio_player_notification_view_play, playAndPauseIcon());
        tap(ResourceIds.module_audio_player_notification_view_play_and_pause);
        assertPlaying("Welcome", player);
        // Next moves to track 1 and prev returns to track 0.
        tap(ResourceIds.module_audio_player_notification_view_next);
        assertPlaying("A short history...", player);
        tap(ResourceIds.module_audio_player_notification_view_prev);
        assertPlaying("Welcome", player);
        // Idling the full 80000 ms plays Welcome to its end, and the service moves on to the next
        // track by itself.
        idleFor(80000);
        assertPlaying("A short history...", player);

        // Another app takes the audio focus, then gives it back.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE))
                .getLastAudioFocusRequest().listener;
        // A transient loss pauses playback once the looper runs; the later gain resumes it.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idleFor(1000);
        assertFalse(player.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idleFor(1000);
        assertPlaying("A short history...", player);
        // The user's own pause outlasts a loss and gain of focus.
        tap(ResourceIds.module_audio_player_notification_view_play_and_pause);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        idleFor(1000);
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        idleFor(1000);
        assertFalse(player.isPlaying());

        // Close removes notification 8888 and stops the service, which Robolectric records as a
        // stopped service of this class.
        tap(ResourceIds.module_audio_player_notification_view_close);
        assertNull(shadowOf(notifications()).getNotification(8888));
        assertEquals(MediaPlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    /** A button of a notification left by a killed process reaches a new service that has no tracks: it is ignored. */
    @Test
    public void newServiceIgnoresAButtonOfAnOldNotification() {
        // Created with no intent, so the service holds no track list when the pause action
        // arrives.
        service = Robolectric.buildService(MediaPlayerService.class).create();
        deliver(new Intent(app, MediaPlayerService.class).setAction("action_pause"));
        // No notification is posted for the ignored action.
        assertNull(shadowOf(notifications()).getNotification(8888));
    }

    /**
     * Builds a bare host activity, has the renderer create and bind a holder for the audio module
     * at position 1 with an empty extra list, and returns the bound card view.
     */
    private View card() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AudioModuleRenderer renderer = new AudioModuleRenderer();
        RecyclerView.ViewHolder holder = renderer.createViewHolder(host, new FrameLayout(host), 1, audio, new ArrayList<>());
        return renderer.bindView(host, holder, 1, audio);
    }

    /**
     * Checks three signs of playback together: the player runs, notification 8888 carries the
     * track's title, and the toggle shows the pause icon.
     */
    private void assertPlaying(String title, MediaPlayer player) {
        assertTrue(player.isPlaying());
        Notification notification = shadowOf(notifications()).getNotification(8888);
        assertEquals(title, notification.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(MipmapResourceIds.ic_module_audio_player_notification_view_pause, playAndPauseIcon());
    }

    /**
     * Returns the resource id the toggle's drawable was created from, so icons are compared as ids
     * rather than as images.
     */
    private int playAndPauseIcon() {
        ImageView icon = (ImageView) notificationView().findViewById(ResourceIds.module_audio_player_notification_view_play_and_pause);
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    /** Taps a button of the notification: the system hands its intent to the service. */
    private void tap(int button) {
        // The click's intent shows up in Robolectric's record of started services and is then run
        // as the next command.
        notificationView().findViewById(button).performClick();
        deliver(shadowOf(app).getNextStartedService());
    }

    private void deliver(Intent intent) {
        // startCommand calls onStartCommand with flags 0; the idle afterwards runs work the
        // service posted to the main looper.
        service.withIntent(intent).startCommand(0, ++startId);
        idleFor(1000);
    }

    private View notificationView() {
        // Inflates the big content view of the current notification 8888 into a new, detached view
        // tree, so each call reflects the latest posted notification.
        return shadowOf(notifications()).getNotification(8888).bigContentView.apply(app, null);
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then; 0 runs
        // only the tasks already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
