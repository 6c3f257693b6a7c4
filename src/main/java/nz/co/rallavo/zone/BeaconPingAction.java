/*
 * Sends the current beacon of a proximity zone to the server when the action fires.
 * onActionTriggered turns the zone's beacon into a BeaconPing, serializes only its exposed fields
 * with Gson, and posts the JSON text as the "beacon" form parameter to "beacons/ping" through the
 * shared RequestManager queue. The reply is only logged: a network error, a reply whose "error" is
 * true, or one that cannot be parsed each log a failure with the zone name and UID.
 */
package nz.co.rallavo.zone;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import nz.co.rallavo.beacon.core.Beacon;
import nz.co.rallavo.library.network.HttpPostParams;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.library.network.TriceRequest;
import nz.co.rallavo.utils.TriceLog;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a POST request to ping the zone's beacon
 */
class BeaconPingAction extends TriceInternalAction {

    static final String TAG = BeaconPingAction.class.getSimpleName();
    /**
     * Read at trigger time, so the ping carries whatever beacon is stored in mZone.mBeacon at that
     * moment.
     */
    final TriceBeaconProximityZone mZone;
    private final Context mContext;

    public BeaconPingAction(Context context, TriceBeaconProximityZone zone) {
        super();
        this.mContext = context;
        this.mZone = zone;
    }


    @Override
    protected void onActionTriggered() {
        // Only @Expose fields are written, and Gson's default also omits null fields.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create();
        HttpPostParams request = new HttpPostParams();
        try {
            String json = gson.toJson(new BeaconPing(mZone.mBeacon));
            // The Gson output is parsed and printed again by org.json before being sent; a
            // JSONException here is logged and no request is queued.
            JSONObject jsonObject = new JSONObject(json);
            request.addParameters("beacon", jsonObject.toString());
            TriceRequest triceRequest = new TriceRequest("beacons/ping",
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            TriceLog.v("Beacon ping failed for zone Name=" + mZone.getName() + " UID=" + mZone.getUid());
                        }
                    },
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            TriceLog.d(TAG, response);
                            try {
                                JSONObject responseJson = new JSONObject(response);
                                // A missing "error" key throws JSONException and is logged as a
                                // failure below.
                                boolean isError = (Boolean) responseJson.get("error");
                                if (!isError) {
                                    TriceLog.v("Beacon ping success for zone Name=" + mZone.getName() + " UID=" + mZone.getUid());
                                } else {
                                    TriceLog.v("Beacon ping failed for zone Name=" + mZone.getName() + " UID=" + mZone.getUid());
                                }
                            } catch (JSONException e) {
                                TriceLog.d(TAG, Arrays.toString(e.getStackTrace()));
                                TriceLog.v("Beacon ping failed for zone Name=" + mZone.getName() + " UID=" + mZone.getUid());
                            }
                        }
                    },
                    request,
                    mContext);
            RequestManager.getInstance().addToRequestQueue(triceRequest, TAG, null);
        } catch (JSONException e) {
            TriceLog.e(TAG, e.getMessage());
        }

    }

    /**
     * Representation of the BeaconPing object to post
     */
    static class BeaconPing {

        @Expose
        @SerializedName("uuid")
        protected String mProximityUUID;

        @Expose
        @SerializedName("major")
        protected int mMajor;

        @Expose
        @SerializedName("minor")
        protected int mMinor;

        @Expose
        @SerializedName("mac_address")
        protected String mMacAddress;

        @Expose
        @SerializedName("firmware_version")
        protected String mSoftwareVersion;

        @Expose
        @SerializedName("hardware_version")
        protected String mHardwareVersion;

        /**
         * The boxed types let interval, power and battery be null, so a null from the beacon drops
         * them from the JSON, whereas major and minor are primitives and are always written.
         */
        @Expose
        @SerializedName("interval")
        protected Float mInterval;

        @Expose
        @SerializedName("power")
        protected Integer mTxPower;

        @Expose
        @SerializedName("battery_percent")
        protected Integer mBatteryLevel;

        /**
         * Builds the ping payload from the given beacon.
         */
        public BeaconPing(Beacon beacon) {
            // Default values
            mSoftwareVersion = null;
            mHardwareVersion = null;
            mInterval = null;
            mTxPower = null;
            mBatteryLevel = null;
            // Copies the identifying and hardware values straight from the beacon with no checks,
            // so the payload is exactly what the beacon reports.
            mProximityUUID = beacon.getProximityUuid();
            mMacAddress = beacon.getMacAddress();
            mMinor = beacon.getMinor();
            mMajor = beacon.getMajor();
            mSoftwareVersion = beacon.getSoftwareVersion();
            mHardwareVersion = beacon.getHardwareVersion();
            mInterval = beacon.getAdvertisingInterval();
            mTxPower = beacon.getTxPower();
            mBatteryLevel = beacon.getBatteryLevel();
        }
    }

}
