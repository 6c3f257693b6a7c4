/*
 * Maps an estimated distance to a proximity band using thresholds that depend on the manufacturer.
 * Each manufacturer has an exclusive cutoff below which a beacon is immediate and an inclusive
 * cutoff up to which it is near; anything beyond is far.
 */
package nz.co.rallavo.beacon.utils;

import nz.co.rallavo.beacon.core.Beacon.eBeaconManufacturer;
import nz.co.rallavo.beacon.core.Beacon.eBeaconProximity;

public class BeaconUtils
{
    private final static String TAG = BeaconUtils.class.getSimpleName();

    /**
     * Determines the beacon's proximity from device based on beacon
     * manufacturer, measured distance from device.
     *
     * @param manufacturer Manufacturer of the beacon.
     * @param distance Estimated distance from the device.
     * @return Proximity to the end-user.
     */
    public static eBeaconProximity distanceToProximity(
        eBeaconManufacturer manufacturer,
        double distance
    )
    {
        eBeaconProximity proximity;

        // A distance model returns -1 when it cannot estimate, so any negative value becomes
        // UNKNOWN rather than IMMEDIATE.
        if (distance < 0)
        {
            proximity = eBeaconProximity.UNKNOWN;
        }
        else if (manufacturer == eBeaconManufacturer.SENSORO)
        {
            // Sensoro bands are the tightest: 0.5 m is already near, 1.8 m is still near, and 1.81
            // m is far.
            if (distance < 0.5)
            {
                proximity = eBeaconProximity.IMMEDIATE;
            }
            else if (distance <= 1.8)
            {
                proximity = eBeaconProximity.NEAR;
            }
            else
            {
                proximity = eBeaconProximity.FAR;
            }
        }
        else if (manufacturer == eBeaconManufacturer.KONTAKT)
        {
            // Kontakt beacons are near from 1.0 m up to and including 2.5 m.
            if (distance < 1.0)
            {
                proximity = eBeaconProximity.IMMEDIATE;
            }
            else if (distance <= 2.5)
            {
                proximity = eBeaconProximity.NEAR;
            }
            else
            {
                proximity = eBeaconProximity.FAR;
            }
        }
        else
            {
            // Every other manufacturer, including UNKNOWN and a null manufacturer, uses the widest
            // near band: 4.5 is near and 4.6 is far.
            if (distance < 1.0)
            {
                proximity = eBeaconProximity.IMMEDIATE;
            }
            else if (distance <= 4.5)
            {
                proximity = eBeaconProximity.NEAR;
            }
            else
            {
                proximity = eBeaconProximity.FAR;
            }
        }
        return proximity;
    }
}
