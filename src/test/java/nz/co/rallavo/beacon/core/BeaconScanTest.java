package nz.co.rallavo.beacon.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.rallaVo.TriceService;
import nz.co.rallavo.zone.TriceZone;

@RunWith(RobolectricTestRunner.class)
public class BeaconScanTest {

    public static final String LOBBY_UUID = "3b6f4c2e-8a1d-4f5b-9c7e-2d0a1e5f6b7c";

    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void aScannedLobbyBeaconEntersTheLobbyZoneWhichExitsWhenTheBeaconIsNoLongerSeen() throws Exception {
        TriceService service = runInTheLobby();
        TriceZone lobby = service.manager.getZoneByUid("zone-lobby");
        service.manager.setBeaconProximityZoneTimeout(1000);
        int pings = TestDevice.pings("beacons/ping").size();

        inRange(LOBBY_UUID, 100, 1, -59);
        TestDevice.waitFor("the lobby entered", () -> lobby.getState() == TriceZone.eZoneState.ENTERED);
        inRange(LOBBY_UUID, 100, 1, -60);
        TestDevice.waitFor("dwelling in the lobby", () -> lobby.getState() == TriceZone.eZoneState.DWELLING);
        TestDevice.waitFor("the lobby left", () -> lobby.getState() == TriceZone.eZoneState.OUTSIDE);

        TestDevice.waitFor("the beacon ping", () -> TestDevice.pings("beacons/ping").size() > pings);
        JSONObject beacon = new JSONObject(TestDevice.pings("beacons/ping").get(pings).get("beacon"));
        assertEquals(LOBBY_UUID, beacon.getString("uuid"));
        assertEquals(100, beacon.getInt("major"));
        assertEquals(1, beacon.getInt("minor"));
        assertEquals("00:11:22:33:44:55", beacon.getString("mac_address"));
    }

    @Test
    public void theScanStartsAgainWhenBeaconZonesComeBackAfterAFetchWithoutThem() throws Exception {
        TriceService service = runInTheLobby();

        TestDevice.walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);
        List<ShadowBluetoothLeScanner.ScanParams> stopped = new ArrayList<>(scans());
        TestDevice.walkTo(-36.8500, 174.7651);
        TestDevice.waitFor("a new scan near the lobby", () -> !stopped.containsAll(scans()));
    }

    /** Bluetooth on, the device in the lobby, TriceService running with the zones near it and a scan. */
    public static TriceService runInTheLobby() throws Exception {
        TestDevice.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TestDevice.setLocation(-36.8500, 174.7651);
        TestDevice.runService(BeaconService.class);
        TriceService service = TestDevice.runService(TriceService.class);
        TestDevice.waitFor("the lobby zone and a scan", () -> service.manager.getZoneByUid("zone-lobby") != null
                && !scans().isEmpty());
        return service;
    }

    /** The scans running on the device's scanner, oldest first. */
    public static List<ShadowBluetoothLeScanner.ScanParams> scans() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans();
    }

    /** The device's scanner hears the beacon's advertisement. */
    public static void inRange(String uuid, int major, int minor, int rssi) {
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(BeaconParserTest.iBeaconFrame(uuid, major, minor, -59)), rssi,
                SystemClock.elapsedRealtimeNanos());
        List<ShadowBluetoothLeScanner.ScanParams> scans = scans();
        scans.get(scans.size() - 1).scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }
}
