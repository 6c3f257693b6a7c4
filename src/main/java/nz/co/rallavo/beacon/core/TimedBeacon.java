/*
 * Stamps a beacon with when it was wrapped, for BeaconService's staleness checks.
 */
package nz.co.rallavo.beacon.core;

final class TimedBeacon
{
    public long lastSeen;
    public Beacon beacon;

    public TimedBeacon(Beacon beacon)
    {
        this.beacon = beacon;
        this.lastSeen = System.currentTimeMillis();
    }
}
