/*
 * Builds each detail screen under Robolectric with the extras a module card would pass, taking the
 * data from ServerContent modules and stories, and checks what the screen shows and how its
 * controls respond. Touches are made with performClick, dispatched motion events or key events.
 * Time moves only through idleFor on the main looper, so animations and posted work finish only
 * when a test idles. Media players are Robolectric shadow players whose lengths come from
 * TestDevice.setMedia. The tests themselves call the prepared and page-finished callbacks that a
 * device's decoder and web engine would otherwise trigger.
 */
package nz.co.dradevex.sdk.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.GalleryActivity;
import nz.co.dradevex.sdk.activities.ModuleImageFullScreenActivity;
import nz.co.dradevex.sdk.activities.SingleImageFullScreenActivity;
import nz.co.dradevex.sdk.activities.TextModuleExpandActivity;
import nz.co.dradevex.sdk.activities.VideoPlayerActivity;
import nz.co.dradevex.sdk.activities.WebViewActivity;
import nz.co.dradevex.sdk.activities.YoutubeActivity;
import nz.co.dradevex.sdk.fragments.MediaType;
import nz.co.dradevex.sdk.fragments.VideoPlayerFragment;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.transitions.PageAnimator;
import nz.co.dradevex.testing.TestDevice;

/** The detail screens the module cards open, each started with the extras its card hands on. */
@RunWith(RobolectricTestRunner.class)
public class MediaScreensTest {

    @Before
    public void startDevice() throws Exception {
        TestDevice.start();
    }

    /** The gallery grid opens the pager on the tapped image; a chevron turns the page; a tap hides the overlays. */
    @Test
    public void galleryOpensThePagerWhoseChevronTurnsThePage() {
        Module images = ServerContent.module("story-about", "image");
        Intent gallery = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("module_block_array_list", images.getBlocks())
                .putExtra("organization_blurred_background_url", images.getParent().getImageBackground())
                .putExtra("module_name", images.getName());
        GalleryActivity grid = Robolectric.buildActivity(GalleryActivity.class, gallery).setup().get();
        // Runs the work posted during setup, so the grid has its children.
        idleFor(0);
        RecyclerView thumbnails = (RecyclerView) grid.findViewById(ResourceIds.fragment_module_gallery_recyclerView);
        // Three columns and three thumbnails, so the module's images fill one row.
        assertEquals(3, ((GridLayoutManager) thumbnails.getLayoutManager()).getSpanCount());
        assertEquals(3, thumbnails.getChildCount());
        // Tapping the second thumbnail, index 1, opens the pager on that image.
        thumbnails.getChildAt(1).performClick();

        // The pager screen is built from the exact intent the grid started, so it gets the extras
        // the grid really sends.
        Intent pager = shadowOf(grid).getNextStartedActivity();
        ModuleImageFullScreenActivity screen = Robolectric.buildActivity(ModuleImageFullScreenActivity.class, pager)
                .setup().get();
        idleFor(0);
        View page = currentPage(screen);
        // The position text is the index plus one over the count: index 1 of 3 reads 2 of 3.
        assertEquals("2 of 3", text(page, ResourceIds.module_image_full_screen_position_text));
        assertEquals("The spiral stair joins both floors.", text(page, ResourceIds.module_image_full_screen_caption));
        ImageView image = (ImageView) page.findViewById(ResourceIds.module_image_full_screen_image);
        // Waits until the full image has loaded into the view before going on.
        TestDevice.waitFor("the high image", () -> image.getDrawable() != null);

        // The right chevron moves the pager from item 1 to item 2, shown as 3 of 3.
        page.findViewById(ResourceIds.module_image_full_screen_chevron_right).performClick();
        idleFor(0);
        assertEquals(2, ((ViewPager) screen.findViewById(ResourceIds.activity_full_screen_view_pager)).getCurrentItem());
        page = currentPage(screen);
        assertEquals("3 of 3", text(page, ResourceIds.module_image_full_screen_position_text));
        // The position view is kept so its visibility can be read after the taps.
        View position = page.findViewById(ResourceIds.module_image_full_screen_position_text);
        // Each tap on the image toggles the overlays, and a second of idling lets the hide or show
        // finish.
        page.findViewById(ResourceIds.module_image_full_screen_image).performClick();
        idleFor(1000);
        assertEquals(View.GONE, position.getVisibility());
        page.findViewById(ResourceIds.module_image_full_screen_image).performClick();
        idleFor(1000);
        assertEquals(View.VISIBLE, position.getVisibility());
    }

    /** The single image screen (a feature-8 story's header tap) shows the image and toggles the caption on a tap. */
    @Test
    public void singleImageTapTogglesTheCaption() {
        Entity story = ServerContent.story("story-river-of-light");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleImageFullScreenActivity.class)
                .putExtra("image_url", story.getLowCover())
                .putExtra("image_caption", story.getAttributes().getImageCoverCaption());
        SingleImageFullScreenActivity screen = Robolectric.buildActivity(SingleImageFullScreenActivity.class, intent)
                .setup().get();
        ImageView image = (ImageView) screen.findViewById(ResourceIds.module_image_full_screen_image);
        View caption = screen.findViewById(ResourceIds.module_image_full_screen_caption_container);
        assertEquals("Maya Okafor, River of Light, 2015.", text(caption, ResourceIds.module_image_full_screen_caption));
        TestDevice.waitFor("the image", () -> image.getDrawable() != null);
        // The image has loaded before the tap; one tap hides the caption container and a second
        // tap shows it again.
        image.performClick();
        idleFor(1000);
        assertEquals(View.GONE, caption.getVisibility());
        image.performClick();
        idleFor(1000);
        assertEquals(View.VISIBLE, caption.getVisibility());
    }

    /** The text screen shows the module's rows; the toggle, and Back, collapse the text and then leave. */
    @Test
    public void textScreenCollapsesAndLeaves() {
        Module text = ServerContent.module("story-about", "text");
        // Runs the same checks twice, each on a fresh screen: first leaving with the toggle, then
        // with Back.
        for (boolean back : new boolean[] {false, true}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TextModuleExpandActivity.class)
                    .putParcelableArrayListExtra("text_module_dialog_blocks", text.getBlocks())
                    .putExtra("text_module_title", text.getName())
                    .putExtra("show_less_text", text.getShrinkText())
                    .putExtra("show_more_text", text.getExpandText());
            TextModuleExpandActivity screen = Robolectric.buildActivity(TextModuleExpandActivity.class, intent)
                    .setup().get();
            ViewGroup rows = (ViewGroup) screen.findViewById(ResourceIds.module_text_dialog_content);
            // The fifth row, index 4, is a header and body pair taken from the module's blocks.
            assertEquals("Learning", text(rows.getChildAt(4), ResourceIds.text_module_header));
            assertEquals("School groups visit free of charge with a booked guide.",
                    text(rows.getChildAt(4), ResourceIds.text_module_body));
            TextView toggle = (TextView) screen.findViewById(ResourceIds.module_show_more_text);
            // The screen opens expanded, so the toggle offers the show-less text.
            assertEquals("Read less", toggle.getText().toString());
            if (back) {
                screen.onBackPressed();
            } else {
                toggle.performClick();
            }
            // The label flips at once, but the screen finishes only after the collapse animation
            // has run for PageAnimator.DURATION; by then the scroll view is gone.
            assertEquals("Read more", toggle.getText().toString());
            assertFalse(screen.isFinishing());
            idleFor(PageAnimator.DURATION);
            assertEquals(View.GONE, screen.findViewById(ResourceIds.activity_text_module_expand_scroll_view).getVisibility());
            assertTrue(screen.isFinishing());
        }
    }

    /** A pdf link loads through the document viewer; the spinner goes when the page is done; Back walks the history. */
    @Test
    public void webViewLoadsThePdfThroughTheViewerAndBackWalksTheHistory() {
        Module links = ServerContent.module("story-visit", "link");
        // Block 1 of the visit story's links module is the pdf link.
        ModuleBlock pdf = links.getBlocks().get(1);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_view_url", pdf.getUrl())
                .putExtra("module_name", links.getName());
        WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) screen.findViewById(ResourceIds.activity_web_view);
        // A pdf url is not loaded as it stands: the screen wraps it in the viewer address with
        // embedded=true, and that whole url is what the test expects.
        String viewer = "https://docs.google.com/gview?embedded=true&url=" + pdf.getUrl();
        assertEquals(viewer, shadowOf(web).getLastLoadedUrl());
        assertEquals(links.getName(), text(screen.getWindow().getDecorView(), ResourceIds.toolbar_text));
        // The latest dialog is the loading spinner, which shows while the page loads.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // The device's web engine finishes the page, and the user follows a link on it.
        shadowOf(web).getWebViewClient().onPageFinished(web, viewer);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two history entries let the web view go back once.
        shadowOf(web).pushEntryToHistory(viewer);
        shadowOf(web).pushEntryToHistory("https://localhost:8443/tickets/buy");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first Back goes back in the web view instead of finishing the screen; with one entry
        // left, the second Back finishes it.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(screen.isFinishing());
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(screen.isFinishing());
    }

    /** An uploaded video plays in the video fragment, driven by play, pause, fast forward, rewind and the seek bar. */
    @Test
    public void videoFragmentPlaysTheUploadedBlockWithItsControls() throws Exception {
        Module films = ServerContent.module("story-about", "video");
        // Block 2 is the uploaded film. Giving its url 150000 ms makes the total time 02:30 and
        // puts the middle of the seek bar at 75000.
        ModuleBlock upload = films.getBlocks().get(2);
        TestDevice.setMedia(upload.getVideoUploadUrl(), 150000);
        Intent intent = thirdFilm(films);
        VideoPlayerActivity screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoView video = (VideoView) screen.findViewById(ResourceIds.video_view);
        assertEquals(upload.getVideoUploadUrl(), shadowOf(video).getVideoPath());

        // The device's decoder prepares the video view's player.
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(shadowOf(video).getVideoPath());
        player.prepare();
        // The test prepares its own player on the video's path and passes it to the video view's
        // prepared listener, which starts it.
        shadowOf(video).getOnPreparedListener().onPrepared(player);
        assertTrue(player.isPlaying());
        assertEquals("02:30", text(screen.getWindow().getDecorView(), ResourceIds.media_player_total_time));
        // Five seconds of idling move the playing shadow player to 5000 ms.
        idleFor(5000);
        // Fast forward adds 2000 ms, from 5000 to 7000, and rewind takes 2000 ms back, from 7000
        // to 5000.
        screen.findViewById(ResourceIds.media_player_fast_forward_button).performClick();
        idleFor(0);
        assertEquals(7000, player.getCurrentPosition());
        screen.findViewById(ResourceIds.media_player_fast_backward_button).performClick();
        idleFor(0);
        assertEquals(5000, player.getCurrentPosition());
        // Pause stops the player and shows the play button, which then starts the player again.
        screen.findViewById(ResourceIds.media_player_pause_button).performClick();
        assertFalse(player.isPlaying());
        assertEquals(View.VISIBLE, screen.findViewById(ResourceIds.media_player_play_button).getVisibility());
        screen.findViewById(ResourceIds.media_player_play_button).performClick();
        assertTrue(player.isPlaying());

        // A tap in the middle of the bar seeks to half of 150000 ms, which is 75000; the 1000 ms
        // tolerance covers rounding of the touch position.
        tapMiddle((SeekBar) screen.findViewById(ResourceIds.media_player_seek_bar));
        assertEquals(75000, player.getCurrentPosition(), 1000);
    }

    /** A video started from its controller, before the fragment has the player, pauses with the screen. */
    @Test
    public void videoStartedFromItsControllerPausesWithTheScreen() {
        Module films = ServerContent.module("story-about", "video");
        Intent intent = thirdFilm(films);
        ActivityController<VideoPlayerActivity> screen = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup();
        VideoView video = (VideoView) screen.get().findViewById(ResourceIds.video_view);
        // Starts playback through the VideoView itself, not through the fragment's controls.
        video.start();
        // Pausing the activity must also pause this video.
        screen.pause();
        assertFalse(video.isPlaying());
    }

    /** The media fragment in audio mode lets go of a player it stopped, or one whose file cannot be opened. */
    @Test
    public void audioModeLetsGoOfAStoppedOrUnopenedPlayer() {
        Module films = ServerContent.module("story-about", "video");
        String url = films.getBlocks().get(2).getVideoUploadUrl();
        TestDevice.setMedia(url, 150000);
        // Collects every shadow player in creation order: index 0 belongs to the first fragment,
        // index 1 to the second.
        List<ShadowMediaPlayer> players = new ArrayList<>();
        // As on a device, a released player throws when it is used.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
            players.add(shadow);
        });
        VideoPlayerFragment fragment = audioFragment(films.getBlocks());
        // A second of idling lets the audio-mode fragment prepare and start its player.
        idleFor(1000);
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());

        // Stopped, the released player is left alone when the seek bar is dragged.
        fragment.stop();
        // Waits until the first player reaches END, the state of a released player.
        TestDevice.waitFor("the release", () -> players.get(0).getState() == ShadowMediaPlayer.State.END);
        // With invalid-state emulation on, a seek on the released player would throw, so a tap
        // that passes shows the fragment leaves that player alone.
        tapMiddle((SeekBar) fragment.getView().findViewById(ResourceIds.media_player_seek_bar));

        // setDataSource now throws the IOException for this url; the second fragment's player,
        // index 1, must end up released.
        ShadowMediaPlayer.addException(DataSource.toDataSource(url), new IOException("cannot open"));
        audioFragment(films.getBlocks());
        assertEquals(ShadowMediaPlayer.State.END, players.get(1).getState());
    }

    /** YoutubeActivity cuts the video id out of each link form it knows and hands it to the player. */
    @Test
    public void youtubeHandsTheIdCutOutOfTheLinkToThePlayer() {
        String blockUrl = ServerContent.module("story-about", "video").getBlocks().get(0).getVideoUrl();
        // Five link forms, each of which must yield the same id: the block's own url, a watch
        // link, a watch link with a list after v and with a list before it, and a short link.
        for (String link : new String[] {blockUrl, "https://www.youtube.com/watch?v=Vx5hR2kPq0c",
                "https://www.youtube.com/watch?v=Vx5hR2kPq0c&list=PLx1", "https://www.youtube.com/watch?list=PLx1&v=Vx5hR2kPq0c",
                "http://youtu.be/Vx5hR2kPq0c"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class).putExtra("url", link);
            YoutubeActivity screen = Robolectric.buildActivity(YoutubeActivity.class, intent).setup().get();
            // Reads the private player field by name.
            YouTubePlayer player = ReflectionHelpers.getField(screen, "player");
            // The link is used as the failure message, so a failing form names itself.
            assertEquals(link, "Vx5hR2kPq0c", player.getVideoId());
            // Playback starts at 0 ms.
            assertEquals(0, player.getStartTimeMillis());
        }
    }

    /** The video screen's intent for the module's third film, its uploaded one. */
    private static Intent thirdFilm(Module films) {
        // current 2 is an index into video_blocks.
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putParcelableArrayListExtra("video_blocks", films.getBlocks())
                .putExtra("current", 2);
    }

    /** A video screen rotated keeps a single player, the one restored with it. */
    @Test
    public void rotatedVideoScreensKeepOnePlayer() {
        Module films = ServerContent.module("story-about", "video");
        Intent upload = thirdFilm(films);
        // recreate destroys the activity and rebuilds it from its saved state, as a rotation does.
        VideoPlayerActivity video = Robolectric.buildActivity(VideoPlayerActivity.class, upload).setup().recreate().get();
        // The content view holds exactly one child: the restored player, with no second one added
        // on top.
        assertEquals(1, ((ViewGroup) video.findViewById(ResourceIds.content)).getChildCount());

        Intent youtube = new Intent(RuntimeEnvironment.getApplication(), YoutubeActivity.class)
                .putExtra("url", films.getBlocks().get(0).getVideoUrl());
        YoutubeActivity screen = Robolectric.buildActivity(YoutubeActivity.class, youtube).setup().recreate().get();
        int players = 0;
        // Counts the YouTube player fragments the manager holds after the rebuild; exactly one
        // must remain.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            players += fragment instanceof YouTubePlayerSupportFragment ? 1 : 0;
        }
        assertEquals(1, players);
        // The player kept after the rebuild is loaded with the block's video id.
        assertEquals("Vx5hR2kPq0c", ((YouTubePlayer) ReflectionHelpers.getField(screen, "player")).getVideoId());
    }

    /** Hosts the video fragment in audio mode, playing the upload block. */
    private static VideoPlayerFragment audioFragment(ArrayList<ModuleBlock> blocks) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("video_blocks", blocks);
        args.putInt("current", 2);
        // The mode is passed as MediaType's ordinal, so reordering that enum changes what the
        // fragment reads.
        args.putInt("type", MediaType.AUDIO.ordinal());
        VideoPlayerFragment fragment = new VideoPlayerFragment();
        fragment.setArguments(args);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        // executePendingTransactions runs the commit now, so the fragment already has its view
        // when it is returned.
        host.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    private static void tapMiddle(SeekBar seekBar) {
        long now = SystemClock.uptimeMillis();
        // The centre of the track between the paddings: a 200 px bar with 10 px of padding on each
        // side gives 10 + 180 / 2 = 100.
        float middle = seekBar.getPaddingLeft() + (seekBar.getWidth() - seekBar.getPaddingLeft() - seekBar.getPaddingRight()) / 2f;
        // Down and up at the same x and time, with y at 1, make a tap with no drag; idleFor(0)
        // then runs any work the tap posted.
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, middle, 1, 0));
        seekBar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, middle, 1, 0));
        idleFor(0);
    }

    /**
     * Returns the view of the first fragment whose user-visible hint is set, which is the pager's
     * current page. Null entries are skipped, and no match fails the test.
     */
    private static View currentPage(FragmentActivity activity) {
        for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
            if (page != null && page.getUserVisibleHint()) {
                return page.getView();
            }
        }
        throw new AssertionError("no page on screen");
    }

    private static String text(View parent, int id) {
        // Trims surrounding whitespace before the text is compared.
        return ((TextView) parent.findViewById(id)).getText().toString().trim();
    }

    private static void idleFor(long millis) {
        // Moves the main looper's clock forward by millis and runs every task due by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
