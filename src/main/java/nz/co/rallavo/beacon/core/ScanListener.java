/*
 * Receives raw advertisements from a scanner, plus a notice when a scan cycle ends or when turning
 * Bluetooth back on fails.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothDevice;

interface ScanListener {
    void onLeScan(BluetoothDevice device, byte[] data, int rssi);
    void onCycleDone();
    void onCycleError();
}
