/*
 * Volley error handler for a zone ping: on any request error it logs the zone's name and uid as a
 * failed ping and does nothing else.
 */
package nz.co.rallavo.zone;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import nz.co.rallavo.utils.TriceLog;

class ZonePingErrorListener implements Response.ErrorListener {
    final ZonePingAction zonePingAction;

    ZonePingErrorListener(ZonePingAction zonepingaction) {
        zonePingAction = zonepingaction;
    }

    @Override
    public void onErrorResponse(VolleyError volleyerror) {
        TriceLog.v("Ping failed for zone Name=" + zonePingAction.mZone.getName() + " UID=" + zonePingAction.mZone.getUid());
    }
}
