/*
 * Runs when its trigger fires. It first notifies each registered ping callback with a new, empty
 * custom data object, then posts the trigger's UID and the zone's UID to the triggers/ping
 * endpoint through the shared request queue. The reply is only logged: a network error, an error
 * flag of true or unparsable JSON each log a failure, and nothing is reported back to callers.
 */
package nz.co.rallavo.zone;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import nz.co.rallavo.library.network.HttpPostParams;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.library.network.TriceRequest;
import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.callback.TricePingCallback;

import org.json.JSONException;
import org.json.JSONObject;

class TriggerPingAction extends TriceInternalAction{

    final static String TAG = TriggerPingAction.class.getSimpleName();
    private final Context mContext;
    private final String mZoneUid;

    protected TriggerPingAction(Context context, String zoneUid) {
        this.mContext = context;
        this.mZoneUid = zoneUid;
    }

    @Override
    protected void onActionTriggered() {
        TriceCustomData data = new TriceCustomData();
        // Callbacks run before the request is sent, so they learn nothing of its outcome.
        for(TricePingCallback callback : mTricePingCallback)
            callback.onTriggerPingOccur(data);

        HttpPostParams map = new HttpPostParams();
        map.addParameters("trigger_id", this.getTrigger().getUid());
        map.addParameters("zones_id", mZoneUid);

        TriceRequest request = new TriceRequest("triggers/ping", new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TriceLog.v("Ping failed for trigger Name=" + mTrigger.getName() + " UID=" + mTrigger.getUid());
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                TriceLog.d(TAG, response);

                boolean error = false;
                try {
                    JSONObject json = new JSONObject(response);
                    // The reply must hold an error field with a boolean value; true means the
                    // server rejected the ping.
                    error = (Boolean) json.get("error");
                    if(!error)
                        TriceLog.v("Ping success for trigger Name=" + mTrigger.getName() + " UID=" + mTrigger.getUid());
                    else
                        TriceLog.v("Ping failed for trigger Name=" + mTrigger.getName() + " UID=" + mTrigger.getUid());
                } catch (JSONException e) {
                    TriceLog.e(TAG, e.getMessage());
                    TriceLog.v("Ping failed for trigger Name=" + mTrigger.getName() + " UID=" + mTrigger.getUid());
                }
            }
        }, map, mContext);
        // The request is queued under this class's TAG.
        RequestManager.getInstance().addToRequestQueue(request, TAG, null);
    }
}
