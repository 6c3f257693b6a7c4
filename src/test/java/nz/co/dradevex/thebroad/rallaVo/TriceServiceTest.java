/*
 * Robolectric tests of TriceService: it fetches zones near a fix, enters, dwells in and leaves
 * them as the device moves, keeps its zones when a refetch fails, answers a bound client's
 * messages, and sets a low-power location interval. runAt() gives a fix and creates BeaconService
 * and then TriceService, and bind() and send() reach the service through its Messenger with codes
 * 100 to 103. Zones are read through service.manager. Pings come from the server through
 * TestDevice, and newPings() keeps only those after a count taken earlier. tearDown stops the
 * services and turns the network back on, because one test turns it off.
 */
package nz.co.dradevex.thebroad.rallaVo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.location.LocationManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nz.co.dradevex.testing.TestDevice;
import nz.co.rallavo.beacon.core.BeaconManager;
import nz.co.rallavo.beacon.core.BeaconScanTest;
import nz.co.rallavo.beacon.core.BeaconService;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.zone.TriceZone;

@RunWith(RobolectricTestRunner.class)
public class TriceServiceTest {

    @After
    public void tearDown() {
        TestDevice.stopServices();
        // The network off state lives on in the sdk's HTTP client and in the connectivity shadow,
        // so it is undone for the next test.
        TestDevice.setConnected(true);
    }

    @Test
    public void fetchesTheZonesNearTheFixAndEntersAndLeavesTheForecourtAsTheDeviceMoves() throws Exception {
        TestDevice.start();
        TriceService service = runAt(-36.8530, 174.7650);

        TestDevice.waitFor("the zones near the fix", () -> service.manager.getZoneByUid("zone-forecourt") != null);
        // Near this fix only the nearby zones come back: the forecourt, not the harbour annex.
        assertNull(service.manager.getZoneByUid("zone-harbour-annex"));
        TriceZone forecourt = service.manager.getZoneByUid("zone-forecourt");
        // The ping count before any move; newPings reads from here on.
        int pings = TestDevice.pings("zones/ping").size();

        TestDevice.setLocation(-36.8500, 174.7650);
        TestDevice.waitFor("the forecourt entered", () -> forecourt.getState() == TriceZone.eZoneState.ENTERED);
        // Sleeps on the wall clock, not the looper clock, so more than a second passes in the
        // forecourt before the moves that follow.
        Thread.sleep(1100);
        // The zones kept through the fetch enter the forecourt where the user stands, and the fetched one goes on.
        TestDevice.walkTo(-36.8501, 174.7651);
        TestDevice.waitFor("dwelling in the forecourt", () -> forecourt.getState() == TriceZone.eZoneState.DWELLING);
        // Code 103 with no client, sent over a new binding, makes the service fetch again; the
        // fetched forecourt is a new object, hence the identity check in the wait.
        send(bind(), 103, null);
        TestDevice.waitFor("the zones fetched again", () -> service.manager.getZoneByUid("zone-forecourt") != null
                && service.manager.getZoneByUid("zone-forecourt") != forecourt);
        TriceZone refetched = service.manager.getZoneByUid("zone-forecourt");
        TestDevice.walkTo(-36.8530, 174.7650);
        // The refetched copy is the one that has to leave; the copy it replaced is no longer in
        // the manager.
        TestDevice.waitFor("the forecourt left", () -> refetched.getState() == TriceZone.eZoneState.OUTSIDE);
        TestDevice.waitFor("the exit ping", () -> newPings("zones/ping", pings).stream()
                .anyMatch(ping -> ping.containsKey("dwell_time")));
        Thread.sleep(11000); // a dwell task runs every 10 s: one left on the removed copy would exit it again
        List<Map<String, String>> sent = newPings("zones/ping", pings);
        // Exactly one ping carries dwell_time, and the last two pings are the forecourt's plain
        // ping followed by its exit with a dwell_time of "1".
        assertEquals(1, sent.stream().filter(ping -> ping.containsKey("dwell_time")).count());
        assertEquals(Map.of("zones_id", "zone-forecourt"), sent.get(sent.size() - 2));
        assertEquals(Map.of("zones_id", "zone-forecourt", "dwell_time", "1"), sent.get(sent.size() - 1));

        // A fix far off: the annex zones are fetched and the forecourt is dropped.
        TestDevice.walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);
        assertNull(service.manager.getZoneByUid("zone-forecourt"));
    }

    @Test
    public void aRefetchThatFailsKeepsTheZonesFetchedBefore() throws Exception {
        TestDevice.start();
        TriceService service = runAt(-36.8530, 174.7650);
        TestDevice.waitFor("the zones near the fix", () -> service.manager.getZoneByUid("zone-forecourt") != null);
        TriceZone forecourt = service.manager.getZoneByUid("zone-forecourt");
        // The listener is told of each finished request, failed or not, so it sees the fetch that
        // fails offline.
        List<String> finished = new ArrayList<>();
        RequestManager.getInstance().getRequestQueue()
                .addRequestFinishedListener(request -> finished.add(request.getUrl()));

        TestDevice.setConnected(false);
        // With the network off, the queue from TestDevice.start() fails the fetch this move starts
        // with UnknownHostException.
        TestDevice.walkTo(-36.8470, 174.7650);
        TestDevice.waitFor("the failed fetch", () -> finished.stream().anyMatch(url -> url.endsWith("zones/fetch")));
        // Same object, not merely equal: the failed fetch replaced nothing.
        assertSame(forecourt, service.manager.getZoneByUid("zone-forecourt"));
        TestDevice.walkTo(-36.8500, 174.7650);
        TestDevice.waitFor("the forecourt entered", () -> forecourt.getState() == TriceZone.eZoneState.ENTERED);
    }

    @Test
    public void aBoundClientRegistersPausesResumesAndUnregisters() throws Exception {
        TestDevice.start();
        // Bluetooth on, so the service's beacon scan starts and the scans list fills.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        TriceService service = runAt(-36.8530, 174.7650);
        TestDevice.waitFor("the zones near the fix", () -> service.manager.getZoneByUid("zone-forecourt") != null
                && !BeaconScanTest.scans().isEmpty());
        Messenger trice = bind();
        Messenger client = new Messenger(new Handler(Looper.getMainLooper()));
        send(trice, 100, client);
        assertSame(client, service.client);
        // Code 100 stores the client and switches beacon scanning to FOREGROUND.
        assertEquals(BeaconManager.eScanMode.FOREGROUND, service.manager.getBeaconScanMode());

        send(trice, 102, client);
        TestDevice.waitFor("the scan stopped by the pause", () -> BeaconScanTest.scans().isEmpty());
        TriceZone paused = service.manager.getZoneByUid("zone-forecourt");
        // Copied right after the scans emptied, so the later wait ends once any scan is running
        // that is not in this copy.
        List<ShadowBluetoothLeScanner.ScanParams> pausedScans = new ArrayList<>(BeaconScanTest.scans());
        TestDevice.walkTo(-36.8500, 174.7650);
        shadowOf(Looper.getMainLooper()).idle();
        // While paused, a fix in the forecourt leaves the zone OUTSIDE.
        assertEquals(TriceZone.eZoneState.OUTSIDE, paused.getState());

        // Code 103 resumes: the zones are fetched again and the forecourt comes back as a new
        // object.
        send(trice, 103, client);
        TestDevice.waitFor("the zones fetched again", () -> service.manager.getZoneByUid("zone-forecourt") != null
                && service.manager.getZoneByUid("zone-forecourt") != paused);
        // The zones kept through the fetch enter the forecourt where the user stands, and the fetched one goes on.
        TestDevice.walkTo(-36.8501, 174.7651);
        TestDevice.waitFor("dwelling in the forecourt", () -> service.manager.getZoneByUid("zone-forecourt").getState()
                == TriceZone.eZoneState.DWELLING);
        TestDevice.waitFor("the beacon scan again", () -> !pausedScans.containsAll(BeaconScanTest.scans()));
        TestDevice.walkTo(-36.8120, 174.8050);
        TestDevice.waitFor("the zones near the annex", () -> service.manager.getZoneByUid("zone-harbour-annex") != null);

        // Code 101 clears the client and returns scanning to BACKGROUND, which ends the scan.
        send(trice, 101, client);
        assertNull(service.client);
        assertEquals(BeaconManager.eScanMode.BACKGROUND, service.manager.getBeaconScanMode());
        TestDevice.waitFor("the scan stopped by the unregister", () -> BeaconScanTest.scans().isEmpty());
    }

    @Test
    public void aFixComesWithinTheLowPowerIntervalSetAfterAFetchWithNoZonesNear() throws Exception {
        TestDevice.start();
        // A fix with no zones near, which has to set the low-power interval.
        TriceService service = runAt(-36.9500, 174.7650);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        // A passive request with an interval over 10 s is the low-power one.
        TestDevice.waitFor("the low-power request", () -> shadowOf(locations)
                .getLocationRequests(LocationManager.PASSIVE_PROVIDER).stream()
                .anyMatch(request -> request.getIntervalMillis() > 10000));
        TestDevice.setLocation(-36.9500, 174.7651);

        // Two minutes of looper time pass before the fix near the forecourt, which must still lead
        // to a fetch.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        TestDevice.setLocation(-36.8500, 174.7650);
        TestDevice.waitFor("the zones near the new fix", () -> service.manager.getZoneByUid("zone-forecourt") != null);
    }

    /** A client binds TriceService and gets its Messenger. */
    static Messenger bind() {
        // An array, so that the anonymous connection can store the binder it is handed.
        Messenger[] bound = new Messenger[1];
        Application application = RuntimeEnvironment.getApplication();
        // The binder handed over is the one runService registered for TriceService;
        // onServiceConnected arrives through the main looper, which the wait runs.
        application.bindService(new Intent(application, TriceService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
                bound[0] = new Messenger(binder);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        TestDevice.waitFor("the binding", () -> bound[0] != null);
        return bound[0];
    }

    static void send(Messenger service, int what, Messenger replyTo) throws RemoteException {
        // replyTo may be null, as in the refetch sent with no client.
        Message message = Message.obtain(null, what);
        message.replyTo = replyTo;
        service.send(message);
        // Runs the main looper, so the message is handled before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The device has a fix at the place, and TriceService runs (with the BeaconService it binds). */
    public static TriceService runAt(double latitude, double longitude) {
        TestDevice.setLocation(latitude, longitude);
        // BeaconService first, so that its binder is there when TriceService binds it.
        TestDevice.runService(BeaconService.class);
        return TestDevice.runService(TriceService.class);
    }

    static List<Map<String, String>> newPings(String path, int before) {
        List<Map<String, String>> all = TestDevice.pings(path);
        // A view of the list from the server; before must not exceed its size, or subList throws
        // IndexOutOfBoundsException.
        return all.subList(before, all.size());
    }
}
