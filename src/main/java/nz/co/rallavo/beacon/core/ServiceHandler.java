/*
 * Runs BeaconService's side of the messenger protocol. Each message from BeaconManager registers
 * or unregisters a client, sets the scan timing, adds or removes monitored regions, or starts or
 * stops the scanner. The region maps are changed under the service lock, which findRegion and
 * onCycleDone also take, so they do not see a half-done update.
 */
package nz.co.rallavo.beacon.core;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

import nz.co.rallavo.beacon.utils.Logger;

final class ServiceHandler extends Handler
{
    private final WeakReference<BeaconService> serviceRef;

    public ServiceHandler(BeaconService service)
    {
        this.serviceRef = new WeakReference<>(service);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void handleMessage(Message msg)
    {
        BeaconService service = serviceRef.get();
        boolean clientBluetoothOn;
        switch (msg.what)
        {
            case BeaconService.UNREGISTER:
                // Remove the client
                service.clients.remove(msg.replyTo);
                // BeaconManager sends whether Bluetooth was on when it was created; a missing key
                // reads as false.
                clientBluetoothOn = msg.getData().getBoolean("bluetooth_state");

                // no clients left and Bluetooth was originally OFF, turning OFF Bluetooth
                if (service.clients.isEmpty() && !clientBluetoothOn)
                {
                    BluetoothController bluetoothHelper = new BluetoothController(service);
                    bluetoothHelper.setBluetoothEnabled(false, null);
                }

                break;

            case BeaconService.REGISTER:
                // Store a reference to the polling client
                service.clients.add(msg.replyTo);
                break;

            case BeaconService.SCAN_PARAMETERS:
                //BLE discovery parameters
                Bundle scanParamsBundle = msg.getData();
                // SCAN_PARAMETERS only changes the scanner's timing and does not start it. getInt
                // yields 0 for a missing key.
                int period = scanParamsBundle.getInt(BeaconManager.SCAN_PERIOD);
                int delay = scanParamsBundle.getInt(BeaconManager.SCAN_DELAY);
                service.scanner.setPeriodAndDelay(period, delay);
                break;

            case BeaconService.ADD_REGION:
                Bundle monitorRegionBundle  = msg.getData();
                synchronized (service.lock)
                {
                    //monitor regions
                    monitorRegionBundle.setClassLoader(Region.class.getClassLoader());
                    for (Region region : monitorRegionBundle.<Region>getParcelableArrayList(BeaconManager.REGION))
                    {
                        // Regions are keyed by identifier. A region whose identifier is already
                        // known is ignored, so its new UUID or filter does not replace the old
                        // one.
                        if (!service.regions.containsKey(region.getIdentifier()))
                        {
                            service.regions.put(region.getIdentifier(), region);
                            // Each region gets a RangingRegion, whose beacons map is filled by
                            // onLeScan and pruned by onCycleDone.
                            service.rangingRegions.put(region.getIdentifier() , new RangingRegion(region));
                            new StringBuilder("Add region ").append(region.getIdentifier()).append(" UUID=")
                                    .append(region.getProximityUuid()).append(" Major=").append(region.getMajor())
                                    .append(" Minor=").append(region.getMinor()).append(" Filtered=").append(region.mFiltered)
                                    .append(" to be monitored.");
                            Logger.debug();
                        }
                    }
                }
                break;

            // BeaconManager.stopPlugin sends message 103 with the stopped plugin's regions. Each
            // one is dropped by identifier, together with the beacons ranged in it.
            case 103:
                Bundle unmonitorRegionBundle  = msg.getData();
                synchronized (service.lock)
                {
                    unmonitorRegionBundle.setClassLoader(Region.class.getClassLoader());

                    // remove regions
                    for (Region region : unmonitorRegionBundle.<Region>getParcelableArrayList(BeaconManager.REGION))
                    {
                        service.regions.remove(region.getIdentifier());
                        service.rangingRegions.remove(region.getIdentifier());
                        new StringBuilder("Remove region ").append(region.getIdentifier()).append(" UUID=")
                                .append(region.getProximityUuid()).append(" Major=").append(region.getMajor()).append(" Minor=")
                                .append(region.getMinor()).append(" Filtered=").append(region.mFiltered)
                                .append(" to be monitored.");
                        Logger.debug();
                    }
                }
                break;

            // Message 104 comes from startScan, or from the Bluetooth-on callback, with the
            // current mode's timing. It is ignored while the service is already scanning, so a
            // timing change at that point needs SCAN_PARAMETERS.
            case 104:
                Bundle scanParametersBundle = msg.getData();
                Logger.debug();
                // start scanning
                if (!service.scanning)
                {
                    // If a key is missing, the foreground defaults apply: a 1100 ms period and a 0
                    // ms delay.
                    service.scanner.setPeriod(scanParametersBundle.getInt(BeaconManager.SCAN_PERIOD,BeaconManager.DEFAULT_FOREGROUND_PERIOD));
                    service.scanner.setDelay(scanParametersBundle.getInt(BeaconManager.SCAN_DELAY, BeaconManager.DEFAULT_FOREGROUND_DELAY));
                    service.scanner.start();
                    service.scanning = true;
                }
                break;

            // Message 105 comes from BeaconManager.stopScan. The scanner is stopped only if it was
            // running, and the flag is cleared so that a later 104 can start it again.
            case 105:
                // stop scanning
                service.stopScanning();
                break;
            default:
                super.handleMessage(msg);
        }
    }
}
