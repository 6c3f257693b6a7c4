/*
 * Drives beacon scanning end to end under Robolectric: simulated scan results reach TriceService's
 * zones, the beacon ping, BeaconService's clients and the plugins of bound BeaconManagers.
 * runInTheLobby starts the service at a fix whose zones include the lobby and waits for an active
 * scan. inRange then hands an advertisement to the newest scan's callback, so a scan must exist
 * before it is called. Tests that bind managers themselves idle the main looper after each call,
 * so that work posted there runs before they check. tearDown stops the services each test started.
 */
package nz.co.rallavo.beacon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.IMessenger;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.os.SystemClock;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.dradevex.thebroad.rallaVo.TriceService;
import nz.co.dradevex.thebroad.rallaVo.TriceServiceTest;
import nz.co.rallavo.zone.TriceZone;

@RunWith(RobolectricTestRunner.class)
public class BeaconScanTest {

    /**
     * The same UUID is used for the advertisements the tests send and for the region LobbyPlugin
     * ranges, so one reading reaches both.
     */
    public static final String LOBBY_UUID = "3b6f4c2e-8a1d-4f5b-9c7e-2d0a1e5f6b7c";

    @After
    public void tearDown() {
        TestDevice.stopServices();
    }

    @Test
    public void aScannedLobbyBeaconEntersTheLobbyZoneWhichExitsWhenTheBeaconIsNoLongerSeen() throws Exception {
        TriceService service = runInTheLobby();
        TriceZone lobby = service.manager.getZoneByUid("zone-lobby");
        // A 1 s timeout lets the lobby exit soon after the last reading, within the test's waits.
        service.manager.setBeaconProximityZoneTimeout(1000);
        // Counted before any reading, so the later wait can tell a new ping from earlier ones.
        int pings = TestDevice.pings("beacons/ping").size();

        inRange(LOBBY_UUID, 100, 1, -59);
        TestDevice.waitFor("the lobby entered", () -> lobby.getState() == TriceZone.eZoneState.ENTERED);
        // A second reading while ENTERED moves the zone on to DWELLING; no third reading follows,
        // so only the timeout can take it OUTSIDE.
        inRange(LOBBY_UUID, 100, 1, -60);
        TestDevice.waitFor("dwelling in the lobby", () -> lobby.getState() == TriceZone.eZoneState.DWELLING);
        TestDevice.waitFor("the lobby left", () -> lobby.getState() == TriceZone.eZoneState.OUTSIDE);

        TestDevice.waitFor("the beacon ping", () -> TestDevice.pings("beacons/ping").size() > pings);
        List<Map<String, String>> sent = TestDevice.pings("beacons/ping");
        JSONObject beacon = new JSONObject(sent.get(sent.size() - 1).get("beacon"));
        assertEquals(LOBBY_UUID, beacon.getString("uuid"));
        assertEquals(100, beacon.getInt("major"));
        assertEquals(1, beacon.getInt("minor"));
        // The fixed address that inRange gives every scan result.
        assertEquals("00:11:22:33:44:55", beacon.getString("mac_address"));
    }

    @Test
    public void aFarReadingTakesAWalkingUserOutOfTheLobbyButNotAStillOne() throws Exception {
        TestDevice.addStepDetector();
        TriceService service = runInTheLobby();
        TriceZone lobby = service.manager.getZoneByUid("zone-lobby");
        // With a 60 s timeout the lobby cannot exit by timing out during the test, so only the far
        // reading can take it out.
        service.manager.setBeaconProximityZoneTimeout(60000);
        inRange(LOBBY_UUID, 100, 1, -59);
        TestDevice.waitFor("the lobby entered", () -> lobby.getState() == TriceZone.eZoneState.ENTERED);

        inRange(LOBBY_UUID, 100, 1, -90);
        // An RSSI of -90 against the advertised -59 gives a distance above 1.8, which
        // BeaconParserTest places in SENSORO's FAR band.
        TestDevice.waitFor("the far reading", () -> lobby.getDistance() > 1.8);
        // Without a detected step, the far reading leaves the zone ENTERED.
        assertEquals(TriceZone.eZoneState.ENTERED, lobby.getState());
        TestDevice.step();
        // After one step, the same far reading is enough to take the lobby OUTSIDE.
        inRange(LOBBY_UUID, 100, 1, -90);
        TestDevice.waitFor("the lobby left", () -> lobby.getState() == TriceZone.eZoneState.OUTSIDE);
    }

    @Test
    public void theScanStartsAgainWhenBeaconZonesComeBackAfterAFetchWithoutThem() throws Exception {
        TriceService service = runInTheLobby();

        TestDevice.walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);
        // A copy of the scans active near the annex, taken before walking back.
        List<ShadowBluetoothLeScanner.ScanParams> stopped = new ArrayList<>(scans());
        TestDevice.walkTo(-36.8500, 174.7651);
        // The wait passes only when some active scan is missing from that copy, meaning a scan has
        // started after the walk back.
        TestDevice.waitFor("a new scan near the lobby", () -> !stopped.containsAll(scans()));
    }

    @Test
    public void everyLiveClientHearsAScannedBeaconAndAScanErrorPastOneWhoseProcessDied() throws Exception {
        TestDevice.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BeaconService service = TestDevice.runService(BeaconService.class);
        LobbyPlugin first = new LobbyPlugin();
        LobbyPlugin second = new LobbyPlugin();
        BeaconManager manager = bind(new BeaconManager(RuntimeEnvironment.getApplication()));
        manager.addPlugin(first, true, true);
        bind(new BeaconManager(RuntimeEnvironment.getApplication())).addPlugin(second, true, true);
        // A client whose send always throws DeadObjectException, as one in a dead process would.
        Messenger dead = new Messenger(new IMessenger.Stub() {
            @Override
            public void send(Message message) throws RemoteException {
                throw new DeadObjectException();
            }
        });
        // With two managers already bound, index 1 puts the dead client between them, so delivery
        // must carry on past its failure to reach the second.
        service.clients.add(1, dead);
        manager.startScan();
        TestDevice.waitFor("a scan", () -> !scans().isEmpty());

        inRange(LOBBY_UUID, 100, 1, -59);
        // Idling the main looper runs the posted deliveries before the counts are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.heard);
        assertEquals(1, second.heard);
        // The failed send is expected to remove the dead client from the list.
        assertFalse(service.clients.contains(dead));
        service.onCycleError();
        shadowOf(Looper.getMainLooper()).idle();
        // The cycle error is expected to show two toasts, one for each live manager.
        assertEquals(2, ShadowToast.shownToastCount());
    }

    @Test
    public void aPluginCannotStartBeforeBindAndAScanPeriodReachesTheScannerInItsOwnModeOnly() throws Exception {
        TestDevice.start();
        BeaconService service = TestDevice.runService(BeaconService.class);
        BeaconManager manager = new BeaconManager(RuntimeEnvironment.getApplication());
        // Adding a plugin before bind is expected to throw.
        assertThrows(Exception.class, () -> manager.addPlugin(new LobbyPlugin(), true, true));

        bind(manager);
        // In BACKGROUND mode a new foreground period does not reach the scanner, which stays on
        // DEFAULT_BACKGROUND_PERIOD.
        manager.setScanMode(BeaconManager.eScanMode.BACKGROUND);
        manager.setForegroundScanPeriod(500, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BeaconManager.DEFAULT_BACKGROUND_PERIOD, service.scanner.periodMillis);
        // Switching to FOREGROUND applies the 500 ms period set earlier, while the background
        // period set now is not applied.
        manager.setScanMode(BeaconManager.eScanMode.FOREGROUND);
        manager.setBackgroundScanPeriod(4000, 8000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(500, service.scanner.periodMillis);
    }

    @Test
    public void aDiscoveryLeftQueuedForAManagerThatIsGoneIsDropped() {
        // The test keeps no reference to the manager, so the handler's weak reference is the only
        // one left.
        IncomingHandler handler = new IncomingHandler(new BeaconManager(RuntimeEnvironment.getApplication()));
        WeakReference<BeaconManager> manager = ReflectionHelpers.getField(handler, "managerRef");
        // One gc call does not force a collection, so it is repeated up to 100 times until the
        // reference clears.
        for (int i = 0; i < 100 && manager.get() != null; i++) {
            System.gc();
        }
        assertNull(manager.get());
        Bundle data = new Bundle();
        data.putParcelableArrayList(BeaconManager.BEACON_DISCOVERED, new ArrayList<RangingRegion>());
        Message discovery = Message.obtain(null, BeaconService.BEACON_DISCOVERED_MSG);
        discovery.setData(data);
        // With the manager gone this must return without throwing; nothing else is asserted.
        handler.handleMessage(discovery);
    }

    /** Bluetooth on, the device in the lobby, TriceService running with the zones near it and a scan. */
    public static TriceService runInTheLobby() throws Exception {
        TestDevice.start();
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TriceService service = TriceServiceTest.runAt(-36.8500, 174.7651);
        // Both the lobby zone and an active scan are needed before inRange can make the lobby
        // react.
        TestDevice.waitFor("the lobby zone and a scan", () -> service.manager.getZoneByUid("zone-lobby") != null
                && !scans().isEmpty());
        return service;
    }

    /** The scans running on the device's scanner, oldest first. */
    public static List<ShadowBluetoothLeScanner.ScanParams> scans() {
        return shadowOf(BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner()).getActiveScans();
    }

    /** The manager bound to the service that the test runs. */
    private static BeaconManager bind(BeaconManager manager) {
        manager.bind(new BeaconServiceCallback() {
            @Override
            public void onBeaconServiceConnected() {
            }

            @Override
            public void onBeaconServiceDisconnected() {
            }

            @Override
            public void onBeaconServiceError() {
            }
        });
        // Idling the main looper lets the binding finish before the manager is used.
        shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    /** Ranges the lobby's beacons and counts the updates its manager hands it. */
    static class LobbyPlugin extends RangingPlugin {
        int heard;

        @Override
        protected List<Region> onInitialize() {
            // List.of gives an unmodifiable list, so it is copied into an ArrayList before being
            // returned.
            return new ArrayList<>(List.of(new Region("lobby", LOBBY_UUID)));
        }

        @Override
        protected void update(List<RangingRegion> beacons) {
            heard++;
            // Passing the update on keeps the base ranging behaviour after counting it.
            super.update(beacons);
        }

        @Override
        protected void onStart() {
        }

        @Override
        protected void onStop() {
        }

        @Override
        protected void onRegionDiscovered(RangingRegion region) {
        }
    }

    /** The device's scanner hears the beacon's advertisement. */
    public static void inRange(String uuid, int major, int minor, int rssi) {
        // Whatever the arguments, the device address and the advertised measured power of -59 stay
        // fixed.
        ScanResult result = new ScanResult(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55"),
                ScanRecord.parseFromBytes(BeaconParserTest.iBeaconFrame(uuid, major, minor, -59)), rssi,
                SystemClock.elapsedRealtimeNanos());
        List<ShadowBluetoothLeScanner.ScanParams> scans = scans();
        // The result goes only to the newest scan; with no active scan, scans.size() - 1 is -1 and
        // get throws.
        scans.get(scans.size() - 1).scanCallback().onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, result);
    }
}
