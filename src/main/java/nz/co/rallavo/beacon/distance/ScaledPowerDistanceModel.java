package nz.co.rallavo.beacon.distance;

import java.math.BigDecimal;

/**
 * Estimates distance to a beacon using a power-law model; used for
 * Sensoro beacons.
 */
final class ScaledPowerDistanceModel implements DistanceModel
{
    /**
     * Approximates distance (m) to a beacon =
     * if ratio < 1.0
     *     (ratio)^10
     * else
     *     0.42093 * (ratio)^6.9476 + 0.54992
     *
     * @param rssi Averaged rssi value.
     * @param txPower Measured transmit power.
     * @return double Distance from beacon rounded to 4 d.p., or -1 if the
     * rssi is 0.
     */
    @Override
    public final double estimate(double rssi, int txPower)
    {
        double distance;
        // An RSSI of exactly 0 is treated as no reading and returned as -1, which BeaconUtils maps
        // to UNKNOWN.
        if (rssi == 0.0D)
        {
            distance = -1D;
        }
        else
        {
            double ratio = (rssi / txPower);
            if (ratio < 1)
            {
                distance = Math.pow(ratio, 10);
            }
            else
            {
                distance = 0.42093 * Math.pow(ratio,6.9476) +
                    0.54992;
            }
            // Rounds via the double's decimal string, so a value shown as 1.23455 rounds half-up
            // to 1.2346 rather than by its binary value.
            distance = new BigDecimal(Double.toString(distance))
                .setScale(4, BigDecimal.ROUND_HALF_UP)
                .doubleValue();
        }
        return distance;
    }
}
