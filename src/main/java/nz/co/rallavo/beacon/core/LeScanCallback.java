/*
 * Forwards each scan result, single or batched, to the owning LeScanner's ScanListener as the
 * device, the raw scan record bytes and the RSSI. Scan failures are dropped without action.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

import java.util.List;

final class LeScanCallback extends ScanCallback {

    private LeScanner scanner;

    LeScanCallback(LeScanner scanner) {
        this.scanner = scanner;
    }

    @Override
    public final void onBatchScanResults(List<ScanResult> results) {
        for (ScanResult result : results) {
            scanner.callback.onLeScan(result.getDevice(), result.getScanRecord().getBytes(), result.getRssi());
        }
    }

    @Override
    public void onScanFailed(int errorCode) {
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        scanner.callback.onLeScan(result.getDevice(), result.getScanRecord().getBytes(), result.getRssi());
    }
}
