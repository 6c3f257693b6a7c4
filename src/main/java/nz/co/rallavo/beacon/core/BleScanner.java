package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

/**
 * Uses the Android Bluetooth API to scan for Bluetooth Low Energy beacons
 * and passes each scan result to the {@link ScanListener}.
 */
class BleScanner extends ScanCycle implements BluetoothAdapter.LeScanCallback
{
    private final static String TAG = BleScanner.class.getSimpleName();

    /*
     |--------------------------------------------------------------------------
     | Constructor(s)
     |--------------------------------------------------------------------------
     */

    public BleScanner(Context context, ScanListener callback)
    {
        super(context, callback);
    }

    /*
     |--------------------------------------------------------------------------
     | BluetoothAdapter.LeScanCallback methods
     |--------------------------------------------------------------------------
     */

    /** {@inheritDoc} */
    @Override
    public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
    {
        // Pass the scan results as soon as we receive them
        callback.onLeScan(device, scanRecord, rssi);
    }

    /*
     |--------------------------------------------------------------------------
     | ScanCycle methods
     |--------------------------------------------------------------------------
     */

    /** {@inheritDoc} */
    @Override
    final boolean startScanning()
    {
        // Registers this instance as the LE scan callback. The result reports whether the adapter
        // accepted the scan.
        return BluetoothController.getAdapter().startLeScan(this);
    }

    /** {@inheritDoc} */
    @Override
    final boolean stopScanning()
    {
        // Must be passed the same callback instance given to startLeScan. The call gives no
        // result, so this always reports success.
        BluetoothController.getAdapter().stopLeScan(this);
        return true;
    }
}
