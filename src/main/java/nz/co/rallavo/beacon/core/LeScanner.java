/*
 * Implements ScanCycle with the Android BLE scanner. startScanning begins a low-latency scan with
 * no filters, and a new LeScanCallback passes its results to the listener. stopScanning ends the
 * scan using that same callback object. Both return false when the adapter provides no BLE
 * scanner.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.beacon.utils.Logger;

class LeScanner extends ScanCycle {

    private static final String TAG = LeScanner.class.getSimpleName();

    private LeScanCallback scanCallback;

    public LeScanner(Context context, ScanListener callback) {
        super(context, callback);
        Logger.debug();
    }

    final boolean startScanning() {
        boolean result = false;
        try {
            BluetoothAdapter adapter = BluetoothController.getAdapter();
            BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();

            if(scanner != null) {
                ScanSettings settings = null;
                // An empty filter list reports every advertisement, leaving the selection to the
                // parser.
                List<ScanFilter> filters = new ArrayList<ScanFilter>();
                // A new callback is made on each start. stopScan identifies the scan by its
                // callback, so stopScanning must follow the start that created it.
                scanCallback = new LeScanCallback(this);
                settings = new ScanSettings.Builder()
                        .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
                scanner.startScan(filters, settings, scanCallback);
                result = true;
            }
        }
        catch (Exception e) {}

        return result;
    }


    final boolean stopScanning() {
        boolean result = false;
        BluetoothAdapter adapter = BluetoothController.getAdapter();
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if(scanner != null) {
            scanner.stopScan(scanCallback);
            result = true;
        }

        return result;
    }
}
