/*
 * Runs TriceService online until the zones near a fix arrive, then stops it. It runs again with no
 * network and checks that the same zones come back, that entering the plaza still posts its
 * notification, and that the server gets no new request.
 */
package nz.co.rallavo.zone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.rallaVo.TriceService;
import nz.co.dradevex.thebroad.rallaVo.TriceServiceTest;
import nz.co.rallavo.beacon.core.BeaconService;
import replacementserver.ReplacementServer;

/** The zones kept for offline use. */
@RunWith(RobolectricTestRunner.class)
public class OfflineZonesTest {

    @After
    public void tearDown() {
        TestDevice.stopServices();
        // Reconnecting undoes the offline state this test leaves behind.
        TestDevice.setConnected(true);
    }

    @Test
    public void theZonesFetchedOnlineAreReloadedWithoutNetworkAndTheirNotificationStillComes() throws Exception {
        TestDevice.start();
        // With no screen counted as shown, the trigger is expected to post a notification rather
        // than open a screen.
        TriggerActionsTest.noScreenShown();
        TriceService online = TriceServiceTest.runAt(-36.8530, 174.7650);
        TestDevice.waitFor("the zones near the fix", () -> online.manager.getZoneByUid("zone-plaza") != null);
        TestDevice.stopServices();

        // Taken before going offline; the final check expects it unchanged.
        int requests = ReplacementServer.requests();
        TestDevice.setConnected(false);
        TestDevice.runService(BeaconService.class);
        TriceService offline = TestDevice.runService(TriceService.class);
        // The zones are checked right after the services start, with no wait and no network, so
        // they must come from what the device kept.
        TriceZone plaza = offline.manager.getZoneByUid("zone-plaza");
        assertNotNull(plaza);
        assertNotNull(offline.manager.getZoneByUid("zone-forecourt"));
        assertNotNull(offline.manager.getZoneByUid("zone-lobby"));

        // This fix lies inside the plaza, which makes the zone enter.
        TestDevice.walkTo(-36.8510, 174.7662);
        TestDevice.waitFor("the plaza entered", () -> plaza.getState() == TriceZone.eZoneState.ENTERED);
        // The second fix comes more than a second after the first, and the notification is awaited
        // only after it.
        Thread.sleep(1100);
        TestDevice.walkTo(-36.8509, 174.7663);
        NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // The plaza's notification is expected under id 201.
        TestDevice.waitFor("the plaza notification", () -> shadowOf(notifications).getNotification(201) != null);
        assertEquals("Free guided tours leave from the plaza every hour.",
                shadowOf(shadowOf(notifications).getNotification(201)).getContentText());
        assertEquals(requests, ReplacementServer.requests());
    }
}
