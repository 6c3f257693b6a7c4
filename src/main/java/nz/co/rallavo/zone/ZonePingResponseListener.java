/*
 * Handles the server's reply to a zone ping. It logs the raw body, then reads the boolean "error"
 * field: false logs success and true logs failure. A body that is not JSON raises JSONException,
 * which is logged and also reported as a failed ping.
 */
package nz.co.rallavo.zone;

import com.android.volley.Response;

import nz.co.rallavo.utils.TriceLog;

import org.json.JSONException;
import org.json.JSONObject;

class ZonePingResponseListener implements Response.Listener<String> {
    final ZonePingAction zonePingAction;

    ZonePingResponseListener(ZonePingAction zonepingaction) {
        zonePingAction = zonepingaction;
    }

    @Override
    public void onResponse(String s) {
        TriceLog.d(ZonePingAction.TAG, s);
        try {
            JSONObject jsonobject = new JSONObject(s);
            // get throws JSONException when "error" is absent, so a missing field also takes the
            // failure path below.
            boolean flag = ((Boolean) jsonobject.get("error")).booleanValue();
            if (!flag) {
                TriceLog.v((new StringBuilder()).append("Ping success for zone Name=").append(zonePingAction.mZone.getName()).append(" UID=").append(zonePingAction.mZone.getUid()).toString());
            } else {
                TriceLog.v((new StringBuilder()).append("Ping failed for zone Name=").append(zonePingAction.mZone.getName()).append(" UID=").append(zonePingAction.mZone.getUid()).toString());
            }
        } catch (JSONException jsonexception) {
            TriceLog.d(ZonePingAction.TAG, jsonexception.getMessage());
            TriceLog.v((new StringBuilder()).append("Ping failed for zone Name=").append(zonePingAction.mZone.getName()).append(" UID=").append(zonePingAction.mZone.getUid()).toString());
        }
    }
}
