/*
 * Strategy that turns an averaged RSSI and calibrated transmit power into a distance.
 */
package nz.co.rallavo.beacon.distance;

interface DistanceModel
{
    double estimate(final double averagedRssi, final int txPower);
}
