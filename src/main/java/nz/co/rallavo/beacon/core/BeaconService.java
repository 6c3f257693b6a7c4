package nz.co.rallavo.beacon.core;

import android.app.Service;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import nz.co.rallavo.beacon.utils.Logger;

/** Service class, run in background or foreground. */
public class BeaconService extends Service implements ScanListener
{
    private static final String TAG = BeaconService.class.getSimpleName();

    /** Command to register the library in the service. */
    public static final int REGISTER = 100;
    public static final int SCAN_PARAMETERS = 101;
    public static final int ADD_REGION = 102;
    public static final int UNREGISTER = 99;
    public static final int BEACON_DISCOVERED_MSG = 200;

    /**
     * Keyed by MAC address. An entry survives up to 60 s without a sighting.
     */
    private ConcurrentMap<String, TimedBeacon> trackedBeacons;
    private BeaconParser beaconParser;

    ScanCycle scanner;
    List<Messenger> clients = new ArrayList<Messenger>();
    boolean scanning = false;

    /**
     * Guards regions, rangingRegions and trackedBeacons between scan callbacks and ServiceHandler.
     */
    final Object lock = new Object();

    // Regions to be monitored
    HashMap<String, Region> regions = new HashMap<String, Region>();
    HashMap<String, RangingRegion> rangingRegions = new HashMap<String, RangingRegion>();

    public BeaconService()
    {
        trackedBeacons = new ConcurrentHashMap<String, TimedBeacon>();
    }

    // The messenger that will be returned to the manager, allowing us to process incoming messages from user.
    private final Messenger messenger = new Messenger(new ServiceHandler(this));

    @Override
    public IBinder onBind(Intent intent)
    {
        return messenger.getBinder();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onCreate()
    {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)
            scanner = new BleScanner(this, this);
        else
            scanner = new LeScanner(this, this);

        // Instantiate a beacon parser
        beaconParser = new BeaconParser();
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        // Returning true makes the system call onRebind for later binds.
        return true;
    }

    final void stopScanning()
    {
        Logger.debug();

        // The scanner is stopped only if it was started; the flag is cleared either way.
        if (scanning)
            scanner.stop();

        scanning = false;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        stopScanning();
    }

    /** Executed whenever a beacon is seen by the scan. */
    @Override
    public void onLeScan(BluetoothDevice bluetoothDevice, byte[] bytes, int rssi)
    {
        Beacon b;
        // Passes the beacon last parsed for this MAC address to the parser, or null on first
        // sight.
        if (trackedBeacons.containsKey(bluetoothDevice.getAddress()))
        {
            b = beaconParser.parse(bluetoothDevice, bytes, rssi, trackedBeacons.get(bluetoothDevice.getAddress()).beacon);
        }
        else
        {
            b = beaconParser.parse(bluetoothDevice, bytes, rssi, null);
        }

        if (b != null)
        {
            RangingRegion region = findRegion(b);
            if (region != null)
            {
                // Add the beacon to the tracked beacons list (global)
                synchronized (lock)
                {
                    // A new TimedBeacon is built for every sighting, which resets lastSeen.
                    if (trackedBeacons.containsKey(b.getMacAddress()))
                        trackedBeacons.replace(b.getMacAddress(), new TimedBeacon(b));
                    else
                        trackedBeacons.put(b.getMacAddress(), new TimedBeacon(b));
                }

                // Add the beacon to the region
                region.beacons.put(b.getMacAddress(), b);

                // Print beacon information to log
                new StringBuilder(" Manufacturer=").append(b.getManufacturer().toString()).append(" Major=")
                        .append(b.getMajor()).append(" Minor=").append(b.getMinor()).append(" MeasuredPower=")
                        .append(b.getMeasuredPower()).append(" BatteryLevel=").append(b.getBatteryLevel())
                        .append(" Interval=").append(b.getAdvertisingInterval()).append(" TxPower=")
                        .append(b.getTxPower());
                Logger.debug();

                // Must notify the user
                notifyClients();
            }
        }
    }

    @Override
    public void onCycleDone()
    {
        // Called after a complete BLE scan cycle
        synchronized (lock)
        {
            Iterator<Map.Entry<String, TimedBeacon>> iterator = trackedBeacons.entrySet().iterator();
            while(iterator.hasNext())
            {
                TimedBeacon timedBeacon = iterator.next().getValue();
                // Under 5 s since last seen the beacon counts as current. From 5 to 60 s it stays
                // tracked but leaves every region list, so it is not reported. Over 60 s it is
                // forgotten. For example, 8000 ms gives untracked-in-regions, while 61000 ms drops
                // it entirely.
                if ((System.currentTimeMillis() - timedBeacon.lastSeen) > 5000)
                {
                    if ((System.currentTimeMillis() - timedBeacon.lastSeen) > 60000)
                    {
                        // Lost the beacon (we haven't seen it for 60s)
                        iterator.remove();
                    }
                    else
                    {
                        // Not really lost, must not report it as a proximity, but we still track it.
                        for (RangingRegion region : rangingRegions.values())
                        {
                            region.beacons.remove(timedBeacon.beacon.getMacAddress());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onCycleError()
    {
        // IncomingHandler shows a Bluetooth error toast for 404.
        Message msg = Message.obtain(null, 404);
        if (!clients.isEmpty())
        {
            for (Messenger m : clients)
            {
                try
                {
                    // Each client gets its own copy: a Message can be queued only once.
                    m.send(Message.obtain(msg));
                }
                catch (RemoteException e)
                {
                    e.getMessage();
                    Logger.error();
                }
            }
        }
    }

    /**
     * Find the region in which the beacon is located.
     * @param beacon the beacon that we want to know if it is in a region, synchronized to avoid concurrent access to the regions list.
     * @return the matching region, or null if the beacon is in none of them.
     */

    private RangingRegion findRegion(Beacon beacon)
    {
        synchronized (lock)
        {
            RangingRegion region = null;

            for (RangingRegion tmp : rangingRegions.values())
            {
                // Check if the beacon is in the region
                if (((tmp.region.getProximityUuid() == null) || (tmp.region.getProximityUuid().toLowerCase(Locale.ENGLISH).equals(beacon.getProximityUuid().toLowerCase(Locale.ENGLISH)))))
                {
                    // Major and minor are compared only for filtered regions.
                    if (!tmp.region.mFiltered || ((tmp.region.getMinor() == beacon.getMinor()) && (tmp.region.getMajor() == beacon.getMajor())))
                    {
                        region = tmp;
                        break;
                    }
                }
            }

            return region;
        }
    }

    /** Notifies all the clients of the new beacon discovered. */
    private void notifyClients()
    {
        synchronized (lock)
        {
            if (!clients.isEmpty())
            {
                // Only regions that currently see a beacon are included. An empty list is still
                // sent.
                ArrayList<RangingRegion> list = new ArrayList<RangingRegion>();
                for (RangingRegion region : rangingRegions.values())
                {
                    // Add the regions that are seeing at least one ranged beacon
                    if (!region.beacons.isEmpty())
                        list.add(region);
                }

                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList(BeaconManager.BEACON_DISCOVERED, list);

                Message msg = Message.obtain(null, BEACON_DISCOVERED_MSG);
                msg.setData(bundle);

                for (Iterator<Messenger> it = clients.iterator(); it.hasNext(); )
                {
                    try
                    {
                        // Each client gets its own copy: a Message can be queued only once.
                        it.next().send(Message.obtain(msg));
                    }
                    catch (RemoteException e)
                    {
                        // The client's process has died: it is dropped, and the clients after it
                        // are still told.
                        it.remove();
                        Arrays.toString(e.getStackTrace());
                        Logger.error();
                    }
                }
            }
        }
    }
}
