package nz.co.dradevex.thebroad.rallaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;
import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.rallavo.beacon.core.BeaconService;
import nz.co.rallavo.zone.TriceZone;
import replacementserver.ReplacementServer;

@RunWith(RobolectricTestRunner.class)
public class TriceServiceTest {

    @Test
    public void fetchesTheZonesNearTheFixAndEntersAndLeavesTheForecourtAsTheDeviceMoves() throws Exception {
        TestDevice.start();
        TestDevice.setLocation(-36.8530, 174.7650);
        TestDevice.runService(BeaconService.class);
        TriceService service = TestDevice.runService(TriceService.class);

        TestDevice.waitFor("the zones near the fix", () -> service.manager.getZoneByUid("zone-forecourt") != null);
        assertNull(service.manager.getZoneByUid("zone-harbour-annex"));
        TriceZone forecourt = service.manager.getZoneByUid("zone-forecourt");
        int pings = ReplacementServer.pings("zones/ping").size();

        TestDevice.setLocation(-36.8500, 174.7650);
        TestDevice.waitFor("the forecourt entered", () -> forecourt.getState() == TriceZone.eZoneState.ENTERED);
        Thread.sleep(1100);
        walkTo(-36.8501, 174.7651);
        TestDevice.waitFor("dwelling in the forecourt", () -> forecourt.getState() == TriceZone.eZoneState.DWELLING);
        walkTo(-36.8530, 174.7650);
        TestDevice.waitFor("the forecourt left", () -> forecourt.getState() == TriceZone.eZoneState.OUTSIDE);
        TestDevice.waitFor("the enter and exit pings", () -> newPings("zones/ping", pings).size() == 2);
        List<Map<String, String>> sent = newPings("zones/ping", pings);
        assertEquals("zone-forecourt", sent.get(0).get("zones_id"));
        assertNull(sent.get(0).get("dwell_time"));
        assertEquals("1", sent.get(1).get("dwell_time"));

        walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);
        assertNull(service.manager.getZoneByUid("zone-forecourt"));
        service.onDestroy();
    }

    /** The user walks there: time passes, then the device has its new fix. */
    static void walkTo(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        TestDevice.setLocation(latitude, longitude);
    }

    static List<Map<String, String>> newPings(String path, int before) {
        try {
            List<Map<String, String>> all = ReplacementServer.pings(path);
            return all.subList(before, all.size());
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
