/*
 * Robolectric tests that launch HomeActivity against the replacement server and check the splash's
 * no-connection and no-location modals, the home menu's items and the screens they open, and that
 * TriceService starts and stops with the activity. start() runs before each test and resets the
 * device and the fused provider's static fix. launch() then sets the activity up, and awaitMenu()
 * gives a fix and runs the looper until the splash is gone. menuItems() reads the titles of the
 * rows the menu's recycler view holds, and click() taps one and returns the next activity the
 * shadow application recorded.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.sdk.location.provider.GoogleLocationProvider;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.rallaVo.TriceService;
import nz.co.dradevex.thebroadapp.R;
import replacementserver.ReplacementServer;

/**
 * The start, the home data and the home menu, from the launcher against the replacement server.
 * The app's clock (sdk.time) is instrumented, so that it reads Robolectric's clock as on a device.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "nz.co.dradevex.sdk.time")
public class HomeActivityTest {

    /**
     * The shadow application records each activity and service started; getNext... hands them out
     * in order and consumes each, so one test's checks read them one at a time.
     */
    private final ShadowApplication device = shadowOf(RuntimeEnvironment.getApplication());
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;

    @Before
    public void start() throws Exception {
        // Must run before launch(): it gives the device its id and a fresh location request queue,
        // and clears ClickGuard's last click so a test's first tap is not dropped.
        TestDevice.start();
        // The fused provider's last fix is static: a fix of an earlier test would live on.
        Field lastLocation = GoogleLocationProvider.class.getDeclaredField("lastLocation");
        lastLocation.setAccessible(true);
        // A static field, so it is read and set with a null target; without this the no-fix test
        // could see a fix left by an earlier test.
        lastLocation.set(null, null);
    }

    private void launch() {
        // setup() takes the activity through create, start, resume and visible; the idle that
        // follows runs what those steps posted to the main looper.
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fix where the server's zones are, then the main looper runs until the splash has faded. */
    private void awaitMenu() {
        TestDevice.setLocation(-36.8500, 174.7650);
        TestDevice.waitFor("the home menu", () -> home.findViewById(R.id.splash_root).getVisibility() == View.GONE);
    }

    private List<TextView> menuItems() {
        ViewGroup list = (ViewGroup) home.findViewById(R.id.home_menu_recycler_view);
        List<TextView> items = new ArrayList<>();
        // Only the rows the recycler view has laid out as children are read, so a row that is not
        // laid out has no title here.
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            View title = item.findViewById(R.id.adapter_home_menu_item_text);
            // A row with no item text view is taken as a footer row, and its footer text is used
            // instead, so the list holds titles of both kinds in screen order.
            items.add((TextView) (title != null ? title : item.findViewById(R.id.adapter_home_menu_item_footer_text)));
        }
        return items;
    }

    private Intent click(String title) {
        for (TextView item : menuItems()) {
            if (item.getText().toString().equals(title)) {
                (item.getId() == R.id.adapter_home_menu_item_text ? item : (View) item.getParent()).performClick();
            }
        }
        return device.getNextStartedActivity();
    }

    @Test
    public void withoutNetworkTheNoConnectionModalShowsAndTheNetworkComingBackLoadsTheMenu() throws Exception {
        // The server's request count before going offline; the equal count later shows the app
        // sent nothing while the network was off.
        int requests = ReplacementServer.requests();
        TestDevice.setConnected(false);
        launch();
        TestDevice.setLocation(-36.8500, 174.7650);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash_no_connection_root).getVisibility());
        assertEquals(requests, ReplacementServer.requests());

        // setConnected(true) broadcasts CONNECTIVITY_ACTION, which has to take the splash past the
        // no-connection modal for awaitMenu to see the menu.
        TestDevice.setConnected(true);
        awaitMenu();
        assertEquals(View.GONE, home.findViewById(R.id.splash_no_connection_root).getVisibility());
    }

    @Test
    public void withoutAFixIn10sTheNoLocationModalShowsAndItsButtonOpensTheLocationSettings() {
        launch();
        // 9 s then 2 s more brackets the 10 s wait: at 9 s the modal is still INVISIBLE, at 11 s
        // it is VISIBLE.
        shadowOf(Looper.getMainLooper()).idleFor(9, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.splash_no_location_root).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, home.findViewById(R.id.splash_no_location_root).getVisibility());

        home.findViewById(R.id.splash_no_location_location_settings_button_container).performClick();
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, device.getNextStartedActivity().getAction());
    }

    /** The launcher stopped while its location client still connects takes no fix after it. */
    @Test
    public void stoppedWhileItsLocationClientConnectsTheLauncherTakesNoFix() {
        // No resume: the activity stops while its location client is still connecting, and the fix
        // given afterwards must not reach the provider.
        controller = Robolectric.buildActivity(HomeActivity.class).create().start().stop();
        shadowOf(Looper.getMainLooper()).idle();
        TestDevice.setLocation(-36.8500, 174.7650);
        shadowOf(Looper.getMainLooper()).idle();
        // Meaningful only because start() cleared the provider's static last fix.
        assertNull(BaseApplication.getComponent().getLocationProvider().getLastLocation());
    }

    @Test
    public void withAFixTheMenuHoldsTheGroupsStoriesInTheOrderOfTheUidsThenTheFixedItemsAndTriceServiceRuns() {
        launch();
        awaitMenu();
        List<String> titles = new ArrayList<>();
        for (TextView item : menuItems()) {
            titles.add(item.getText().toString());
        }
        // The first three rows come from the home data and the last four are the fixed items; a
        // change in the server's uid order changes this expected list.
        assertEquals(Arrays.asList("The Collection", "Exhibitions", "Self-guided Tours", "Visit", "My account", "Map",
                "Buy tickets"), titles);
        assertEquals(TriceService.class.getName(), device.getNextStartedService().getComponent().getClassName());

        // Taking the activity down to destroy is what must record TriceService as stopped.
        controller.pause().stop().destroy();
        assertEquals(TriceService.class.getName(), device.getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void theMenuOpensOverTheBlurredBackgroundItsItemsOpenTheirScreensAndBackClosesIt() {
        launch();
        awaitMenu();
        // The second of looper time lets what the tap posted run before the menu and the blurred
        // background are checked.
        home.findViewById(R.id.activity_home_menu_open).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, home.findViewById(R.id.home_menu_root).getVisibility());
        assertNotNull(((ImageView) home.findViewById(R.id.activity_home_background_blurred)).getDrawable());

        // Each click() consumes the started intent it returns, so the three taps below read three
        // separate intents.
        Intent entity = click("Self-guided Tours");
        assertEquals(EntityActivity.class.getName(), entity.getComponent().getClassName());
        assertEquals("story-tours", ((Entity) entity.getParcelableExtra("entity")).getUid());
        assertTrue(entity.getBooleanExtra("tour_override", false));
        assertEquals(SignInActivity.class.getName(), click("My account").getComponent().getClassName());
        Intent tickets = click("Buy tickets");
        assertEquals(Intent.ACTION_VIEW, tickets.getAction());
        // The tickets item opens the server's tickets page with ACTION_VIEW rather than an
        // activity of the app.
        assertEquals("https://localhost:8443/tickets/buy", tickets.getDataString());

        // Back closes the open menu instead of finishing the activity.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_menu_root).getVisibility());
        assertFalse(home.isFinishing());
    }
}
