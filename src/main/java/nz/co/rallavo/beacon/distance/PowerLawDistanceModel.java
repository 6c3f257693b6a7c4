package nz.co.rallavo.beacon.distance;

/**
 * Estimates distance to a beacon using a power-law approximation.
 */
final class PowerLawDistanceModel implements DistanceModel
{
    /**
     * Approximates distance (m) to a beacon =
     * if ratio < 1.0
     *     (ratio)^10
     * else
     *     0.89976 * (ratio)^7.7095 + 0.111
     *
     * @param rssi Averaged rssi value.
     * @param txPower Measured transmit power.
     * @return double Distance from beacon.
     */
    @Override
    public final double estimate(final double rssi, final int txPower)
    {
        // Example: rssi -70 with txPower -59 gives a ratio of about 1.186. That yields 0.89976 *
        // 3.726 + 0.111, about 3.46 m.
        double ratio = rssi / txPower;
        double distance;
        if (ratio < 1)
        {
            distance = Math.pow(ratio, 10);
        }
        else
        {
            distance = 0.89976 * Math.pow(ratio,7.7095) + 0.11100000143051147;
        }
        return distance;
    }
}
