/*
 * Posts a ping for one zone to the server when the action triggers. Each callback in
 * mTricePingCallback first gets a new TriceCustomData. Then the zone uid, plus the dwell time on
 * exit, is queued as a POST to "zones/ping". The two listener classes keep this action and read
 * its zone to log the result.
 */
package nz.co.rallavo.zone;

import android.content.Context;

import nz.co.rallavo.library.network.HttpPostParams;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.library.network.TriceRequest;
import nz.co.rallavo.zone.callback.TricePingCallback;

class ZonePingAction extends TriceInternalAction {
	
	/**
	 * Also used as the tag when the request is queued, and by the response listener when logging.
	 */
	static final String TAG = ZonePingAction.class.getSimpleName();
	
	private final TriceZone.eZoneState mState;
	/**
	 * Package-private so the error and response listeners can read the zone's name and uid.
	 */
	final TriceZone mZone;
	private final Context mContext;

	public ZonePingAction(Context context, TriceZone zone, TriceZone.eZoneState state) {
		this.mContext = context;
		this.mZone = zone;
		this.mState = state;

	}

	@Override
	protected void onActionTriggered() {
		
		
		// Create callback object and call back before ping occurs
		TriceCustomData data = new TriceCustomData();
        for (TricePingCallback c : mTricePingCallback) {
            c.onZonePingOccur(data);
        }

		HttpPostParams httpPostParams = new HttpPostParams();
		httpPostParams.addParameters("zones_id", mZone.getUid());
		// The zone's dwell time is sent only on exit, converted from milliseconds to whole seconds:
		// 95500 ms is sent as "95".
		if (mState == TriceZone.eZoneState.EXIT) {
			httpPostParams.addParameters("dwell_time", Long.toString(mZone.getDwellTime()/1000));
		}

		TriceRequest triceRequest = new TriceRequest("zones/ping",
                new ZonePingErrorListener(this),
                new ZonePingResponseListener(this),
                httpPostParams,
                mContext);

        RequestManager.getInstance().addToRequestQueue(triceRequest, TAG, null);
	}
}
