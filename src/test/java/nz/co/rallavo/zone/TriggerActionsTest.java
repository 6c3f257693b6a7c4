package nz.co.rallavo.zone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroad.rallaVo.TriceService;
import nz.co.rallavo.R$id;
import nz.co.rallavo.beacon.core.BeaconService;
import nz.co.rallavo.zone.activity.TriceNotificationActivity;

/** A trigger's actions (J18): its notification, its ping, and the limit and frequency it fires within. */
@RunWith(RobolectricTestRunner.class)
public class TriggerActionsTest {

    static final String ANNEX_MESSAGE = "The harbour annex is open from 10 am to 5 pm.";

    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void enteringTheAnnexPostsItsNotificationAndItsTriggerPing() throws Exception {
        TestDevice.start();
        int pings = TestDevice.pings("triggers/ping").size();
        runAtTheAnnex();
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        TestDevice.waitFor("the annex notification", () -> shadowOf(notifications).size() == 1);

        Notification notification = shadowOf(notifications).getNotification(401);
        assertEquals(ANNEX_MESSAGE, shadowOf(notification).getContentText());
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(TriceNotificationActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(ANNEX_MESSAGE, open.getStringExtra("msg"));
        TestDevice.waitFor("the trigger ping", () -> TestDevice.pings("triggers/ping").size() > pings);
        Map<String, String> ping = TestDevice.pings("triggers/ping").get(pings);
        assertEquals("401", ping.get("trigger_id"));
        assertEquals("zone-harbour-annex", ping.get("zones_id"));
    }

    @Test
    public void whileTheAppIsVisibleTheNotificationOpensItsMessageScreen() throws Exception {
        TestDevice.start();
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
        runAtTheAnnex();
        TestDevice.waitFor("the message screen", () -> shadowOf(home.get()).peekNextStartedActivity() != null);

        TriceNotificationActivity screen = Robolectric.buildActivity(TriceNotificationActivity.class,
                shadowOf(home.get()).getNextStartedActivity()).setup().get();
        assertEquals(ANNEX_MESSAGE, ((TextView) screen.findViewById(R$id.notification_msg)).getText().toString());
        home.pause().stop().destroy();
    }

    static TriceService runAtTheAnnex() {
        TestDevice.setLocation(-36.8120, 174.8050);
        TestDevice.runService(BeaconService.class);
        return TestDevice.runService(TriceService.class);
    }
}
