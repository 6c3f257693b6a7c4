package nz.co.rallavo.beacon.distance;

import java.util.HashMap;

import nz.co.rallavo.beacon.core.Beacon.eBeaconManufacturer;

/**
 * Calculates distance (m) to a beacon based on its RSSI and
 * Tx Power.
 */
public class DistanceCalculator
{
    /**
     * One model per manufacturer. Only the four keys put in the constructor have a model.
     */
    private HashMap<eBeaconManufacturer, DistanceModel> distanceModels;

    public DistanceCalculator()
    {
        // Initialise model
        distanceModels = new HashMap<>();
        distanceModels.put(eBeaconManufacturer.ESTIMOTE,
                new PowerLawDistanceModel());
        distanceModels.put(eBeaconManufacturer.KONTAKT,
                new PowerLawDistanceModel());
        distanceModels.put(eBeaconManufacturer.UNKNOWN,
                new PowerLawDistanceModel());
        distanceModels.put(eBeaconManufacturer.SENSORO,
            new ScaledPowerDistanceModel());
    }

    /**
     * Computes the distance between the beacon and the device.
     *
     * @param manufacturer  Manufacturer of the beacon to compute distance to.
     * @param averagedRssi  Averaged RSSI of the beacon to compute distance to.
     * @param txPower       Calibrated transmit power.
     *
     * @return The distance between the beacon and the device, returned in
     * meters, or -1 if it cannot be determined.
     */
    public double computeDistance(final eBeaconManufacturer manufacturer,
                                  final double averagedRssi,
                                  final int txPower) {
        // The manufacturer must be one of the four registered keys. Any other value has no model
        // to call.
        return distanceModels.get(manufacturer).estimate(averagedRssi, txPower);
    }

    /**
     * Uses the default distance model for an unknown beacon.
     */
    public double computeDistance(final double averagedRssi,
                              final int txPower)
    {
        // Always uses the UNKNOWN entry, the same power-law model registered for ESTIMOTE and
        // KONTAKT.
        return distanceModels.get(eBeaconManufacturer.UNKNOWN).estimate(
            averagedRssi,
            txPower
        );
    }
}
