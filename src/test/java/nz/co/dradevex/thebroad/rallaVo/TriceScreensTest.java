/*
 * Robolectric tests of the fragments HomeActivity shows for Trice triggers: the welcome overlay on
 * entering the forecourt, and the POI card for the lobby beacon or for a PoiEvent posted directly.
 * startHomeAt() resets the device, turns Bluetooth on, sets HomeActivity up, gives a fix, waits
 * until the activity asks for TriceService and then creates BeaconService. Robolectric records a
 * start request without creating the service, so the tests create TriceService themselves through
 * TestDevice.runService. card() and welcome() find the fragments by tag and give null once they
 * are removed, which the waits use to see a fragment close.
 */
package nz.co.dradevex.thebroad.rallaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroad.rallaVo.event.PoiEvent;
import nz.co.dradevex.thebroadapp.R;
import nz.co.rallavo.beacon.core.BeaconScanTest;
import nz.co.rallavo.beacon.core.BeaconService;

/** The app's screens for Trice triggers: the welcome overlay and the POI card, shown over HomeActivity. */
@RunWith(RobolectricTestRunner.class)
public class TriceScreensTest {

    /**
     * Runs whether the test passes or fails, so services held in TestDevice's static list do not
     * carry over into the next test.
     */
    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void enteringTheForecourtShowsTheWelcomeWhoseOptionsOpenTheAboutStoryAndTheTicketsAndWhichCloses() throws Exception {
                // The same fix the home menu tests use; the welcome is expected to follow from the
                // forecourt being entered there.
                ActivityController<HomeActivity> controller = startHomeAt(-36.8500, 174.7650);
        HomeActivity home = controller.get();
        // Creates TriceService and registers its binder, so it runs as if the start recorded by
        // startHomeAt had been carried out.
        TestDevice.runService(TriceService.class);
        TestDevice.waitFor("the welcome", () -> welcome(home) != null);

        welcome(home).getView().findViewById(R.id.fragment_trice_welcome_fragment_option_one_container).performClick();
        // peek leaves the intent in place for the get that follows; polling covers the story being
        // opened only after the looper has run.
        TestDevice.waitFor("the about story", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent about = shadowOf(home).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("story-about", ((Entity) about.getParcelableExtra("entity")).getUid());

        welcome(home).getView().findViewById(R.id.fragment_trice_welcome_fragment_option_two_container).performClick();
        // No wait here: the tickets intent is expected to be started by the tap itself.
        Intent tickets = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tickets.getAction());
        assertEquals("https://localhost:8443/tickets/buy", tickets.getDataString());

        // The close may be done through a posted transaction, hence the wait for the tag to
        // disappear.
        welcome(home).getView().findViewById(R.id.fragment_trice_welcome_fragment_close).performClick();
        TestDevice.waitFor("the welcome closed", () -> welcome(home) == null);
        controller.pause().stop().destroy();
    }

    @Test
    public void theLobbyBeaconInRangeShowsThePoiCardWhoseTapOpensItsStory() throws Exception {
        // A fix near the lobby zone but outside the forecourt, which TriceServiceTest treats as
        // not entered.
        ActivityController<HomeActivity> controller = startHomeAt(-36.8530, 174.7650);
        HomeActivity home = controller.get();
        TriceService service = TestDevice.runService(TriceService.class);
        // Both are needed before the beacon is reported: the zone that the beacon matches, and a
        // running scan to deliver it to.
        TestDevice.waitFor("the lobby zone and a scan", () -> service.manager.getZoneByUid("zone-lobby") != null
                && !BeaconScanTest.scans().isEmpty());

        BeaconScanTest.inRange(BeaconScanTest.LOBBY_UUID, 100, 1, -59);
        TestDevice.waitFor("the POI card", () -> card(home) != null);
        View view = card(home).getView();
        assertEquals("River of Light", ((TextView) view.findViewById(R.id.fragment_trice_basic_fragment_name)).getText().toString());
        // The image loads after the card is shown, so it is waited for on its own.
        TestDevice.waitFor("the POI image", () -> ((ImageView) view.findViewById(R.id.fragment_trice_basic_fragment_image)).getDrawable() != null);

        view.performClick();
        TestDevice.waitFor("the story", () -> shadowOf(home).peekNextStartedActivity() != null);
        Intent story = shadowOf(home).getNextStartedActivity();
        assertEquals(EntityActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("story-river-of-light", ((Entity) story.getParcelableExtra("entity")).getUid());
        // Checked right after the story starts: tapping the card also removes it.
        assertNull(card(home));
        controller.pause().stop().destroy();
    }

    @Test
    public void aSwipeDismissesThePoiCard() throws Exception {
        // No Bluetooth or services here: the card comes from a PoiEvent posted to the dispatcher,
        // so only the activity is needed.
        TestDevice.start();
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        BaseApplication.getComponent().getDispatcher()
                .post(new PoiEvent("story-river-of-light", "River of Light", null, null));
        // A width above zero means the card is laid out; the swipe below moves by that width.
        TestDevice.waitFor("the POI card", () -> card(home) != null && card(home).getView().getWidth() > 0);

        View view = card(home).getView();
        long now = SystemClock.uptimeMillis();
        // Down at x 10, move and up at 10 plus the width within 200 ms: a card 300 px wide is
        // dragged to x 310, a full width.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 10 + view.getWidth(), 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_UP, 10 + view.getWidth(), 10, 0));
        TestDevice.waitFor("the POI card dismissed", () -> card(home) == null);
        controller.pause().stop().destroy();
    }

    /** HomeActivity at the place, with Bluetooth on, until it starts TriceService (BeaconService runs). */
    static ActivityController<HomeActivity> startHomeAt(double latitude, double longitude) throws Exception {
        TestDevice.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        TestDevice.setLocation(latitude, longitude);
        TestDevice.waitFor("TriceService started", () -> {
            // Each poll consumes one recorded start, so services started before TriceService are
            // passed over until its start appears.
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            return started != null && started.getComponent().getClassName().equals(TriceService.class.getName());
        });
        // Created after TriceService was asked for, so that BeaconService's binder is registered
        // before a test creates TriceService, which binds it.
        TestDevice.runService(BeaconService.class);
        return controller;
    }

    static Fragment card(HomeActivity home) {
        // The card's tag is its story's uid.
        return home.getSupportFragmentManager().findFragmentByTag("story-river-of-light");
    }

    static Fragment welcome(HomeActivity home) {
        return home.getSupportFragmentManager().findFragmentByTag("trice_event_welcome");
    }
}
