/*
 * Callbacks BeaconManager makes when the service connects, disconnects, or enabling Bluetooth
 * fails.
 */
package nz.co.rallavo.beacon.core;

public interface BeaconServiceCallback
{
    public void onBeaconServiceConnected();
    public void onBeaconServiceDisconnected();
    public void onBeaconServiceError();
}
