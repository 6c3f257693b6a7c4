/*
 * Ping hooks that each receive a TriceCustomData; ZonePingAction calls onZonePingOccur before
 * sending.
 */
package nz.co.rallavo.zone.callback;

import nz.co.rallavo.zone.TriceCustomData;

public interface TricePingCallback {

    public void onZonePingOccur(TriceCustomData customData);

    public void onTriggerPingOccur(TriceCustomData customData);
}
