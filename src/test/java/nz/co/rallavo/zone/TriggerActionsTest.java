/*
 * Runs TriceService at a fix in the harbour annex and checks what the annex trigger does. With no
 * screen shown it posts notification 401, whose content intent opens TriceNotificationActivity
 * with the message, and it sends a trigger ping naming the trigger and the zone. With HomeActivity
 * on screen it starts that activity directly instead. It also checks which activity
 * TriceLifeCycleHandler reports as current and that a notification configuration survives a Parcel
 * round trip. noScreenShown clears the handler's static counts, which all tests share.
 */
package nz.co.rallavo.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroad.rallaVo.TriceServiceTest;
import nz.co.rallavo.R;
import nz.co.rallavo.core.application.TriceLifeCycleHandler;
import nz.co.rallavo.zone.activity.TriceNotificationActivity;

/**
 * A trigger's actions: its notification (with the notification configuration and the app's current screen), its
 * ping, and the limit and frequency it fires within.
 */
@RunWith(RobolectricTestRunner.class)
public class TriggerActionsTest {

    /**
     * Expected both as the notification text and on the message screen.
     */
    static final String ANNEX_MESSAGE = "The harbour annex is open from 10 am to 5 pm.";

    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void enteringTheAnnexPostsItsNotificationAndItsTriggerPing() throws Exception {
        TestDevice.start();
        noScreenShown();
        // Counted before the service runs, so the wait below looks only at pings sent afterwards.
        int pings = TestDevice.pings("triggers/ping").size();
        TriceServiceTest.runAt(-36.8120, 174.8050);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification, the annex's, is expected.
        TestDevice.waitFor("the annex notification", () -> shadowOf(notifications).size() == 1);

        // The id 401 matches the trigger_id the ping carries.
        Notification notification = shadowOf(notifications).getNotification(401);
        assertEquals(ANNEX_MESSAGE, shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TriceNotificationActivity.class.getName(), open.getComponent().getClassName());
        // The message reaches the screen as the extra "msg".
        assertEquals(ANNEX_MESSAGE, open.getStringExtra("msg"));
        Map<String, String> ping = Map.of("trigger_id", "401", "zones_id", "zone-harbour-annex");
        // lastIndexOf is at least the earlier count only if a matching ping was added after it;
        // with 3 earlier pings, a match at index 3 or later passes.
        TestDevice.waitFor("the trigger ping", () -> TestDevice.pings("triggers/ping").lastIndexOf(ping) >= pings);
    }

    @Test
    public void whileTheAppIsVisibleTheNotificationOpensItsMessageScreen() throws Exception {
        TestDevice.start();
        // setup takes HomeActivity to resumed, so the app counts as visible.
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        TriceServiceTest.runAt(-36.8120, 174.8050);
        // Rather than posting a notification, the trigger starts an activity from the home screen.
        TestDevice.waitFor("the message screen", () -> shadowOf(home.get()).peekNextStartedActivity() != null);

        ActivityController<TriceNotificationActivity> screen = Robolectric.buildActivity(TriceNotificationActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup();
        assertEquals(ANNEX_MESSAGE, ((TextView) screen.get().findViewById(R.id.notification_msg)).getText().toString());
        // Both are taken through to destroy, so no resumed activity is left for later tests.
        screen.pause().stop().destroy();
        home.pause().stop().destroy();
    }

    @Test
    public void theCurrentActivityStaysTheResumedOneWhenAnOlderOneIsDestroyed() {
        // The older activity is paused before the newer one is set up and resumed.
        ActivityController<TriceNotificationActivity> older = Robolectric.buildActivity(TriceNotificationActivity.class)
                .setup().pause();
        ActivityController<TriceNotificationActivity> newer = Robolectric.buildActivity(TriceNotificationActivity.class)
                .setup();
        // Destroying the older activity after the newer one resumed must leave the newer as
        // current.
        older.stop().destroy();
        assertSame(newer.get(), TriceLifeCycleHandler.getCurrentActivity());
        newer.pause().stop().destroy();
    }

    @Test
    public void aNotificationConfigurationWithTriggerIntentsAndNoDefaultIntentParcels() {
        IntentConfiguration annex = new IntentConfiguration();
        annex.setUid("401");
        annex.setIntent(TriceNotificationActivity.class.getName());
        PushNotificationConfiguration configuration = new PushNotificationConfiguration();
        configuration.addIntent(annex);

        Parcel parcel = Parcel.obtain();
        configuration.writeToParcel(parcel, 0);
        // Rewinds the parcel so CREATOR reads from the start of what was written.
        parcel.setDataPosition(0);
        PushNotificationConfiguration copy = PushNotificationConfiguration.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The class name set as a string comes back as the activity class.
        assertEquals(TriceNotificationActivity.class, copy.getIntent("401").getIntent());
        // No default intent was set, so it must come back null without the read failing.
        assertNull(copy.getDefaultIntent());
    }

    /** No screen of the app shows, whatever the tests before left on the lifecycle counts. */
    static void noScreenShown() {
        // These counts are static, so setting them here affects every later lifecycle check in the
        // same run.
        for (String count : new String[] {"mCreated", "mStarted", "mResumed", "mPaused", "mStopped", "mDestroyed"}) {
            ReflectionHelpers.setStaticField(TriceLifeCycleHandler.class, count, 0);
        }
    }

}
