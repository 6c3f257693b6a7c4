package nz.co.dradevex.thebroad.rallaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.rallavo.beacon.core.BeaconService;
import nz.co.rallavo.zone.TriceZone;

@RunWith(RobolectricTestRunner.class)
public class TriceServiceTest {

    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void fetchesTheZonesNearTheFixAndEntersAndLeavesTheForecourtAsTheDeviceMoves() throws Exception {
        TestDevice.start();
        TestDevice.setLocation(-36.8530, 174.7650);
        TestDevice.runService(BeaconService.class);
        TriceService service = TestDevice.runService(TriceService.class);

        TestDevice.waitFor("the zones near the fix", () -> service.manager.getZoneByUid("zone-forecourt") != null);
        assertNull(service.manager.getZoneByUid("zone-harbour-annex"));
        TriceZone forecourt = service.manager.getZoneByUid("zone-forecourt");
        int pings = TestDevice.pings("zones/ping").size();

        TestDevice.setLocation(-36.8500, 174.7650);
        TestDevice.waitFor("the forecourt entered", () -> forecourt.getState() == TriceZone.eZoneState.ENTERED);
        Thread.sleep(1100);
        TestDevice.walkTo(-36.8501, 174.7651);
        TestDevice.waitFor("dwelling in the forecourt", () -> forecourt.getState() == TriceZone.eZoneState.DWELLING);
        TestDevice.walkTo(-36.8530, 174.7650);
        TestDevice.waitFor("the forecourt left", () -> forecourt.getState() == TriceZone.eZoneState.OUTSIDE);
        TestDevice.waitFor("the enter and exit pings", () -> newPings("zones/ping", pings).size() == 2);
        List<Map<String, String>> sent = newPings("zones/ping", pings);
        assertEquals("zone-forecourt", sent.get(0).get("zones_id"));
        assertNull(sent.get(0).get("dwell_time"));
        assertEquals("1", sent.get(1).get("dwell_time"));

        TestDevice.walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);
        assertNull(service.manager.getZoneByUid("zone-forecourt"));
    }

    static List<Map<String, String>> newPings(String path, int before) {
        List<Map<String, String>> all = TestDevice.pings(path);
        return all.subList(before, all.size());
    }
}
