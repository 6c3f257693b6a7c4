package nz.co.rallavo.zone;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.location.Location;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import nz.co.rallavo.beacon.core.BeaconManager;
import nz.co.rallavo.beacon.core.BeaconServiceCallback;
import nz.co.rallavo.library.list.ListUtils;
import nz.co.rallavo.library.list.ListUtils.Comparator;
import nz.co.rallavo.library.location.LocationManager;
import nz.co.rallavo.library.network.HttpPostParams;
import nz.co.rallavo.library.network.NetworkUtils;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.library.network.TriceRequest;
import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.action.TriceNotificationAction;
import nz.co.rallavo.zone.callback.TricePingCallback;
import nz.co.rallavo.zone.callback.TriceTriggerFireCallback;
import nz.co.rallavo.zone.callback.TriceZoneStatusCallback;

public class RallaVoManager implements BeaconServiceCallback, LocationManager.LocationEnabledCallBack, LocationManager.OnSignificantLocationChangedListener {

    /**
     * Timeouts are in milliseconds: 10 s in the foreground and 15 s in the background. New
     * managers start with the background value.
     */
    protected static final long BEACON_PROXIMITY_ZONE_TIMEOUT_FOREGROUND = 10 * 1000L;
    protected static final long BEACON_PROXIMITY_ZONE_TIMEOUT_BACKGROUND = 15 * 1000L;

    /**
     * Timeout applied to the beacon proximity zones of this manager.
     */
    protected long mBeaconProximityZoneTimeout = BEACON_PROXIMITY_ZONE_TIMEOUT_BACKGROUND;

    static final String TAG = RallaVoManager.class.getSimpleName();

    protected static final double DEFAULT_FETCH_DISTANCE = 1.0;

    private static final int HIGH_LOCATION_DELAY = 10000;
    private static final int LOW_LOCATION_DELAY = 600000;

    GeoLocationZoneManager mGeoLocationZoneManager;
    BeaconProximityPlugin mBeaconProximityPlugin;
    BeaconManager mBeaconManager;

    private boolean mIsRunning = false;
    private boolean mInitialized = false;
    private boolean mZoneFetching = true;

    List<TriceZoneStatusCallback> mZoneStatusCallbacks = new ArrayList<>();
    private List<TriceTriggerFireCallback> mTriggerFiredCallbacks = new ArrayList<>();
    private List<TricePingCallback> mTricePingCallback = new ArrayList<>();
    private List<ActionWrapper> mCustomActions = new ArrayList<>();

    private PushNotificationConfiguration mPushNotificationConfiguration;
    private HashMap<String, TriceZone> mSavedZonesLocally = new HashMap<>();

    private TriceZoneSaver mTriceZoneSaver;
    private boolean mServiceMode = false;
    private boolean mOfflineMode = false;
    private Class<?> mDefaultIntent;
    private boolean mInitialFetch = false;

    boolean mBluetoothLESupported = true;

    private Comparator<TriceTrigger.eTriggerType, TriceTrigger> mTriggerTypeComparator = new Comparator<TriceTrigger.eTriggerType, TriceTrigger>() {
        @Override
        public boolean compare(TriceTrigger.eTriggerType element1, TriceTrigger element2) {
            // element1 is the searched trigger type, and element2 is the list entry being tested.
            return element2.getType() == element1;
        }
    };

    private Comparator<TriceTrigger, TriceTrigger> mTriggerComparator = new Comparator<TriceTrigger, TriceTrigger>() {
        @Override
        public boolean compare(TriceTrigger element1, TriceTrigger element2) {
            return element1.getUid().equals(element2.getUid());
        }
    };

    private Context mContext;

    /**
     * Any failure during construction is only logged. The constructor always returns, and fields
     * assigned after the failing step keep their default values.
     */
    public RallaVoManager(Context context) {
        try {
            mContext = context;

            mBeaconProximityPlugin = new BeaconProximityPlugin(context);
            mGeoLocationZoneManager = new GeoLocationZoneManager(context);

            mPushNotificationConfiguration = PushNotificationUtils.getPushNotificationConfiguration(mContext);

            mDefaultIntent = mPushNotificationConfiguration.getDefaultIntent();

            mTriceZoneSaver = new TriceZoneSaver(mContext);

            // mBeaconManager is created even without BLE, but it is bound only when BLE is
            // supported. Unbound, it never delivers onBeaconServiceConnected.
            mBluetoothLESupported = BeaconManager.isBleSupported();

            mBeaconManager = new BeaconManager(context);

            if (mBluetoothLESupported) {
                mBeaconManager.bind(this);
            }

        } catch (Exception ex) {
            if (ex.getMessage() != null)
                TriceLog.e(ex.getMessage());
            else
                TriceLog.e(TAG, Arrays.toString(ex.getStackTrace()));
        }
    }

    /**
     * Start monitoring Zones.
     * @throws Exception
     */
    public void start() throws Exception {

        // initialize may throw, for example when manifest meta-data is missing. In that case
        // mInitialized stays false, and every later start re-runs the check.
        if (!mInitialized) {
            initialize();
        } else if (!mIsRunning) {
            // A restart after stop() takes back the location, its significant changes and the
            // beacon service, which stop() let go of.
            LocationManager.getInstance().registerLocationListener(mContext, this);
            if (mInitialFetch)
                LocationManager.getInstance().registerOnLocationChangedListener(this, 500.0);
            if (mBluetoothLESupported)
                mBeaconManager.bind(this);
        }

        if (!mIsRunning) {
            mBeaconProximityPlugin.enable(true);
            mGeoLocationZoneManager.enable(true);

            // Monitoring starts only for kinds that already have zones. Otherwise postFetchProcess
            // starts it once fetched zones arrive.
            if (!mBeaconProximityPlugin.getZones().isEmpty())
                startBeaconZoneMonitoring();

            if (!mGeoLocationZoneManager.getZones().isEmpty())
                startGeoLocationMonitoring();

            mIsRunning = true;
        }
    }

    /**
     * Stop monitoring Zones. This method should be called when the application is not being used, or is being dismissed.
     */
    public void stop() {
        if (mIsRunning) {
            // The saver is cleared on stop unless offline mode keeps the fetched zones for a start
            // without network. Zones are written back only in service mode, with false as the
            // second argument, whereas postFetchProcess passes true.
            if (!mOfflineMode)
                mTriceZoneSaver.clear();
            if (mServiceMode) {
                mTriceZoneSaver.saveZones(getZones(), false);
            }
            mIsRunning = false;

            stopBeaconProximityMonitoring();
            stopGeoLocationMonitoring();
            LocationManager.getInstance().unregisterLocationListener(this);
            LocationManager.getInstance().unregisterOnLocationChangedListener(this);

            mBeaconManager.unbind();
        }
    }

    /**
     * Add a Beacon Proximity Zone into RallaVoManager
     * @param zone zone to be added.
     */
    public void addBeaconProximityZone(TriceBeaconProximityZone zone) {

        // Without BLE the zone is dropped with only a warning. This keeps beacon zones empty on
        // such devices, which startBeaconZoneMonitoring depends on.
        if (!mBluetoothLESupported) {
            TriceLog.w("Bluetooth Low Energy not available on your device, failed to add beacon proximity zone.");
            return;
        }

        if (mServiceMode) {
            mTriceZoneSaver.updateZone(zone);
        }

        for (TriceZoneStatusCallback callback : mZoneStatusCallbacks) {
            zone.registerOnZoneUpdateCallback(callback);
        }

        for (TriceTriggerFireCallback callback : mTriggerFiredCallbacks)
            zone.registerOnTriggerFiredCallback(callback);

        mBeaconProximityPlugin.addZone(zone);
        // The current timeout is applied here so that zones added after
        // setBeaconProximityZoneTimeout use the same value.
        zone.setTimeoutDelay(mBeaconProximityZoneTimeout);
        // The plugin region is refreshed so that scanning covers the newly added zone.
        mBeaconManager.updatePluginRegion(mBeaconProximityPlugin);

        TriceLog.d(TAG, "Zone=" + zone.getUid() + " attached!");
    }

    /**
     * Add a GeoLocation Zone into RallaVoManager
     * @param zone zone to be added.
     */
    public void addGeoLocationZone(TriceGeoLocationZone zone) {

        if (mServiceMode)
            mTriceZoneSaver.updateZone(zone);

        mGeoLocationZoneManager.addZone(zone);

        for (TriceZoneStatusCallback callback : mZoneStatusCallbacks) {
            zone.registerOnZoneUpdateCallback(callback);
        }

        for (TriceTriggerFireCallback callback : mTriggerFiredCallbacks)
            zone.registerOnTriggerFiredCallback(callback);

        TriceLog.d(TAG, "Zone= " + zone.getUid() + " attached!");
    }

    /**
     * Register a callback to be invoked when a zone has been updated.
     * @param callback the callback that will run
     */
    public void registerOnZoneStatusChangedCallback(TriceZoneStatusCallback callback) {
        // contains keeps a callback from being registered twice. Existing zones get it now, and
        // zones added later get it in addBeaconProximityZone, addGeoLocationZone or the fetch.
        if (!mZoneStatusCallbacks.contains(callback)) {
            mZoneStatusCallbacks.add(callback);
            for (TriceZone t : getZones())
                t.registerOnZoneUpdateCallback(callback);
        }
    }

    /**
     * Unregister a callback to be invoked when a zone has been updated.
     * @param callback the callback to unregister
     */
    public void unregisterOnZoneStatusChangedCallback(TriceZoneStatusCallback callback) {
        if (mZoneStatusCallbacks.contains(callback)) {
            mZoneStatusCallbacks.remove(callback);
            for (TriceZone t : getZones())
                t.unregisterOnZoneUpdateCallback(callback);
        }
    }

    /**
     * Register a callback to be invoked when a trigger has just been fired.
     * @param callback the callback that will run
     */
    public void registerOnTriggerFireCallback(TriceTriggerFireCallback callback) {
        if (!mTriggerFiredCallbacks.contains(callback)) {
            mTriggerFiredCallbacks.add(callback);
            for (TriceZone z : getZones())
                z.registerOnTriggerFiredCallback(callback);
        }
    }

    /**
     * Unregister a callback to be invoked when a trigger has just been fired.
     * @param callback the callback that will run
     */
    public void unregisterOnTriggerFireCallback(TriceTriggerFireCallback callback) {
        if (mTriggerFiredCallbacks.contains(callback)) {
            mTriggerFiredCallbacks.remove(callback);
            for (TriceZone z : getZones())
                z.unregisterOnTriggerFiredCallback(callback);
        }
    }

    /**
     * Register a callback to be invoked when the Ping has just been made.
     * @param callback the callback that will run
     */

    public void registerOnPingCallback(TricePingCallback callback) {
        // Ping callbacks reach only internal actions of remote zones that already exist. Zones
        // fetched later copy the list when their ping actions are created.
        if (!mTricePingCallback.contains(callback)) {
            mTricePingCallback.add(callback);
            for (TriceZone z : getZones())
                if (z.mIsRemoteZone)
                    for (TriceTrigger trigger : z.getTriggers())
                        for (TriceAction triceAction : trigger.getAction())
                            if (triceAction instanceof TriceInternalAction)
                                ((TriceInternalAction) triceAction).registerTricePingCallback(callback);
        }

    }

    /**
     * Unregister a callback to be invoked when the Ping has just been made.
     * @param callback the callback that will run
     */

    public void unregisterOnPingCallback(TricePingCallback callback) {
        if (mTricePingCallback.contains(callback)) {
            mTricePingCallback.remove(callback);
            for (TriceZone z : getZones())
                if (z.mIsRemoteZone) {
                    for (TriceTrigger trigger : z.getTriggers()) {

                        for (TriceAction triceAction : trigger.getAction())
                            if (triceAction instanceof TriceInternalAction)
                                ((TriceInternalAction) triceAction).unregisterTricePingCallback(callback);

                    }
                }
        }
    }

    /**
     * Attach a custom action to all {@link TriceTrigger} in all {@link TriceZone}.
     * <b>Without a filter the action is attached to every non-internal trigger.</b><br><br>
     * @param triceAction the action to attach.
     * @param triceActionFilter defines which trigger will execute this custom action.
     */
    public void attachAction(TriceAction triceAction, TriceAction.TriceActionFilter triceActionFilter) throws Exception {
        if (triceAction == null)
            throw new Exception("Cannot attach a null action!");
        // The action is only stored here. It is attached to triggers later, when fetched zones go
        // through checkCustomAction, so zones already present do not receive it.
        mCustomActions.add(new ActionWrapper(triceActionFilter, triceAction));
    }

    /**
     * Enable or disable the internal Zone Fetching. <br>This option is enabled by default <br>
     * Use this option if you implement your own Zone Fetching process from your server.
     * @param isEnabled
     */

    public void enableAutomaticZoneFetching(boolean isEnabled) {
        mZoneFetching = isEnabled;
    }

    /**
     * Find a zone by its UID among the beacon proximity zones and the geo location zones.
     * @param uid
     * @return
     */
    public TriceZone getZoneByUid(String uid) {
        // Beacon zones are searched first, so if a uid exists in both sets the beacon zone is
        // returned. An unknown uid returns null.
        TriceZone zone = mBeaconProximityPlugin.getZoneByUid(uid);
        if (zone == null)
            zone = mGeoLocationZoneManager.getZoneByUid(uid);
        return zone;
    }

    /**
     * Get beacon scan mode.
     *
     * @return established scan mode.
     */
    @SuppressWarnings("unused")
    public BeaconManager.eScanMode getBeaconScanMode() {
        return mBeaconManager.getScanMode();
    }

    /**
     * Set the beacon scan mode using one of the pre-defined modes such as foreground/background.
     *
     * @param beaconScanMode   the desired scan mode.
     */
    public void setBeaconScanMode(BeaconScanMode beaconScanMode) {
        // The scan mode is mapped by position, not by name. BeaconScanMode's n-th constant selects
        // eScanMode's n-th constant, so reordering or adding constants in either enum silently
        // changes the mapping. An index past the end of eScanMode throws
        // ArrayIndexOutOfBoundsException.
        mBeaconManager.setScanMode(BeaconManager.eScanMode.values()[beaconScanMode.ordinal()]);
    }

    /**
     * Method provides Beacon proximity zones which has been registered to beacon manager.
     *
     * @return list of registered {@link TriceBeaconProximityZone} instances.
     */
    public List<TriceBeaconProximityZone> getBeaconProximityZones() {
        return mBeaconProximityPlugin.getZones();
    }

    /**
     * Method provides Geo location zones which has been registered to beacon manager.
     *
     * @return list of registered {@link TriceGeoLocationZone} instances.
     */
    public List<TriceGeoLocationZone> getGeoLocationZones() {
        return mGeoLocationZoneManager.getZones();
    }

    /**
     * Set timeout delay for Beacon Proximity Zone. This value will be applied for all TriceBeaconProximityZone(s)
     *
     * @param delay Beacon Proximity Timeout Value (in ms)
     */
    public void setBeaconProximityZoneTimeout(final long delay) {
        TriceLog.d(TAG, "Beacon Proximity Zone Timeout=" + delay);
        // The delay is applied to existing zones and stored for zones added later.
        for (TriceZone triceZone : mBeaconProximityPlugin.getZones())
            triceZone.setTimeoutDelay(delay);
        mBeaconProximityZoneTimeout = delay;
    }

    /**
     * Retrieve available and monitoring zones which has been registered to beacon manager.
     *
     * @return list of zones assigned to this beacon manager.
     */
    public ArrayList<TriceZone> getZones() {
        // A new list is built on each call, so changing it does not add or remove zones.
        ArrayList<TriceZone> zoneList = new ArrayList<>();
        zoneList.addAll(mBeaconProximityPlugin.getZones());
        zoneList.addAll(mGeoLocationZoneManager.getZones());
        return zoneList;
    }

    /**
     * Service mode keeps your zones saved locally so they can be preserved across restarts.
     **/
    public void preserveZones(boolean preserve) {
        mServiceMode = preserve;
    }

    /**
     * Enable offline mode. With offline mode all fetched zones are saved locally, and they are reloaded on initialization when there is no network.
     * @param isEnabled activation status for offline mode
     **/
    public void offlineMode(boolean isEnabled) {
        TriceLog.d(TAG, "OfflineMode=" + isEnabled);
        mOfflineMode = isEnabled;
    }

    /**
     * Set default intent which user want to start when tapping notification
     * @param intent the activity class to start.
     */
    public void setDefaultIntent(Class<?> intent) {
        mDefaultIntent = intent;
    }

    /**
     * Get default intent which will be used when tapping notification.
     * @return the Activity class that will be launched.
     */
    public Class<?> getDefaultIntent() {
        return mDefaultIntent;
    }

    /**
     * Start beacon service.
     *
     * @throws Exception
     */
    public void startBeaconZoneMonitoring() throws Exception {

        // This throws only when BLE is missing. Every caller shown here reaches this point only
        // when beacon zones exist or BLE is supported.
        if (!mBluetoothLESupported) {
            throw new RuntimeException(BeaconManager.SDK_TOO_LOW);
        }

        if (!mInitialized) {
            initialize();
        }

        try {
            mBeaconProximityPlugin.enable(true);

            // If the service is not bound yet, only the enabled flag is set.
            // onBeaconServiceConnected starts scanning and the plugin once binding completes.
            if (mBeaconManager.isBound()) {
                if (!isBeaconServiceScanning()) {
                    startBeaconScan();
                }

                if (!mBeaconProximityPlugin.isRunning())
                    mBeaconManager.startPlugin(mBeaconProximityPlugin);
            }
        } catch (Exception ex) {
            TriceLog.e(TAG, ex.getMessage());
        }
    }

    /**
     * Stop beacon service.
     */
    public void stopBeaconProximityMonitoring() {
        mBeaconProximityPlugin.enable(false);

        //Only stop plugin when it's already running.
        if (mBeaconProximityPlugin.isRunning()) {
            mBeaconManager.stopPlugin(mBeaconProximityPlugin);
        }

        stopBeaconScan();
    }

    /**
     * Start monitoring Geo Location Zones.
     * @throws Exception
     */
    public void startGeoLocationMonitoring() throws Exception {
        if (!mInitialized) {
            initialize();
        }

        mGeoLocationZoneManager.enable(true);
        if (!mGeoLocationZoneManager.isRunning()) {
            mGeoLocationZoneManager.start();
        }
    }

    /**
     * Stop monitoring Geo Location Zones.
     */
    public void stopGeoLocationMonitoring() {
        mGeoLocationZoneManager.enable(false);

        if (mGeoLocationZoneManager.isRunning()) {
            mGeoLocationZoneManager.stop();
        }
    }

    /**
     * Set default notification icons which will appear in the notification tray.
     *
     * @param smallIcon       the drawable resource ID of the small notification icon.
     * @param defaultLargeIcon the large notification icon.
     */
    public void setDefaultNotificationIcon(int smallIcon, int defaultLargeIcon) {
        mPushNotificationConfiguration.setDefaultSmallIcon(smallIcon);
        mPushNotificationConfiguration.setDefaultLargeIcon(defaultLargeIcon);
    }

    /**
     * Refresh Remote Zone.<br><br>Saves the current zone states and fetches the zones again; a
     * successful fetch clears the remote zones before it adds the fetched ones, and a failed one
     * keeps them.
     */
    public void refreshRemoteZone() {
        // Zone states are snapshotted before the zones are cleared. retrieveSavedZone can then
        // copy dwell time, state, entry time, distance and trigger fire times into the freshly
        // fetched instances that share a uid. Without this step, every refresh would restart all
        // zones from scratch.
        TriceLog.d(TAG, "refreshRemoteZone");
        saveZoneStates();
        fetchRemoteZone();
    }

    @Override
    public void onConnectionFailure() {

    }

    @Override
    public void onConnected() {
        // mInitialFetch makes only the first connection trigger a fetch. After that, fetches come
        // from significant location changes, which are only registered here.
        if (mZoneFetching && !mInitialFetch) {
            fetchRemoteZone();
            mInitialFetch = true;
            LocationManager.getInstance().registerOnLocationChangedListener(this, 500.0);
        }
    }

    @Override
    public void onSignificantLocationChanged() {
        // Every significant location change fetches the zones again, and a successful fetch
        // replaces them all. Their state carries over through saveZoneStates.
        if (mZoneFetching)
            refreshRemoteZone();
    }

    /**
     *
     * Invoked when {@link nz.co.rallavo.beacon.core.BeaconService} is connected.
     **/

    @Override
    public void onBeaconServiceConnected() {
        TriceLog.d(TAG, "onBeaconServiceConnected");
        try {
            // The plugin is re-added on every connection. Scanning starts only when the plugin is
            // enabled and has zones.
            mBeaconManager.addPlugin(mBeaconProximityPlugin, true, false);

            if (mBeaconProximityPlugin.isEnabled()) {
                if (!mBeaconProximityPlugin.getZones().isEmpty()) {
                    if (!isBeaconServiceScanning()) {
                        startBeaconScan();
                    }

                    if (!mBeaconProximityPlugin.isRunning())
                        mBeaconManager.startPlugin(mBeaconProximityPlugin);
                }
            }
        } catch (Exception ex) {
            TriceLog.e(TAG, ex.getMessage());
        }
    }

    @Override
    public void onBeaconServiceDisconnected() {
        TriceLog.d(TAG, "onBeaconServiceDisconnected");
    }

    @Override
    public void onBeaconServiceError() {
        TriceLog.d(TAG, "onBeaconServiceError");
    }

    /**
     * Initialize all event.
     *
     * @throws Exception
     */
    private void initialize() throws Exception {

        // This throws before mInitialized is set, so a missing API key or username blocks
        // initialisation on every attempt.
        checkDeveloperInformation(mContext);

        RequestManager.getInstance().initialize(mContext);

        // Saved zones are loaded only when offline mode is on and there is no network. Passing
        // null for the plugin when BLE is unsupported keeps saved beacon zones out.
        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            if (mOfflineMode) {
                mTriceZoneSaver.loadZones(mGeoLocationZoneManager, mBluetoothLESupported ? mBeaconProximityPlugin : null, mDefaultIntent, mPushNotificationConfiguration.getDefaultSmallIcon(), mPushNotificationConfiguration.getDefaultLargeIcon());
            }
        }

        if (mServiceMode)
            mTriceZoneSaver.updateZones(getZones());

        // Snapshotting the zones loaded above lets the first fetch restore their state.
        saveZoneStates();

        // Registering here leads to onConnected, which performs the first fetch.
        LocationManager.getInstance().registerLocationListener(mContext, this);

        mInitialized = true;
    }

    /**
     * Check if beacon manager is scanning for beacons.
     *
     * @return true if beacon manager is scanning for beacons,
     * false otherwise.
     */
    private boolean isBeaconServiceScanning() {
        return mBeaconManager.isScanning();
    }

    /**
     * Start beacon scanning.
     */
    private void startBeaconScan() {

        if (mBeaconProximityPlugin.isEnabled() && (mBeaconManager.isBound())) {
            try {
                TriceLog.d(TAG, "startBeaconScan");
                mBeaconManager.startScan();
            } catch (Exception ex) {
                TriceLog.e(ex.getMessage());
            }
        }
    }

    /**
     * Stop beacon scanning.
     */
    private void stopBeaconScan() {
        if (mBeaconManager.isScanning()) {
            TriceLog.d(TAG, "stopBeaconScan");
            mBeaconManager.stopScan();
        }
    }

    /**
     * Fetch the zones around the current location from the server.
     */
    private void fetchRemoteZone() {
        HttpPostParams params = new HttpPostParams();

        Location loc = LocationManager.getInstance().getLocation();
        params.addParameters("latitude", Double.toString(loc.getLatitude()));
        params.addParameters("longitude", Double.toString(loc.getLongitude()));
        params.addParameters("distance", Double.toString(DEFAULT_FETCH_DISTANCE));

        TriceRequest triceRequest = new TriceRequest("zones/fetch", new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                TriceLog.e(TAG, "Error while fetching zones, please check your internet connection.");
            }
        }, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                TriceLog.d(TAG, response);

                try {
                    Gson gson = new Gson();

                    JSONObject resp = new JSONObject(response);

                    // The response must carry "error" as a JSON boolean and "output" as a JSON
                    // array. Only JSONException is caught here.
                    boolean error = (boolean) resp.get("error");

                    if (!error) {

                        TriceLog.d(TAG, "fetchRemoteZone success.");
                        JSONArray jsonArray = (JSONArray) resp.get("output");

                        List<RemoteZone> remoteZones = gson.<List<RemoteZone>>fromJson(jsonArray.toString(), RemoteZone.getArrayType());

                        if (remoteZones != null) {
                            TriceZone tempZone;

                            mBeaconProximityPlugin.clearZones();
                            mGeoLocationZoneManager.clearZones();

                            for (RemoteZone remoteZone : remoteZones) {

                                tempZone = null;

                                if (remoteZone.getType() == null) {
                                    TriceLog.v("Error zone type: null");
                                    continue;
                                }

                                // Beacon zones are skipped when BLE is unsupported. The cast below
                                // relies on this, because a "Beacon Proximity" entry only yields a
                                // zone when BLE is available.
                                if (remoteZone.getType().equals(RemoteZone.PROXIMITY) && mBluetoothLESupported) {
                                    tempZone = fromFetchedBeaconZone(remoteZone);

                                } else if (remoteZone.getType().equals(RemoteZone.GEOLOCATION))
                                    tempZone = fromFetchedGeoZone(remoteZone);


                                if (tempZone != null) {

                                    // The order here matters. Saved state is copied while the
                                    // triggers are exactly as fetched. Custom actions are attached
                                    // before initializePingZone adds its internal ENTER/EXIT
                                    // triggers, so those internal triggers never receive custom
                                    // actions.
                                    retrieveSavedZone(tempZone);

                                    checkCustomAction(tempZone);

                                    //Add ZonePingAction to internal trigger, so we can ping ENTER/EXIT manually.
                                    initializePingZone(tempZone);

                                    // Zone status callbacks are registered per zone here. Trigger
                                    // fire callbacks and ping callbacks were already registered
                                    // per trigger inside fromFetchedBeaconZone and
                                    // fromFetchedGeoZone.
                                    for (TriceZoneStatusCallback callback : mZoneStatusCallbacks) {
                                        tempZone.registerOnZoneUpdateCallback(callback);
                                    }

                                    if (remoteZone.getType().equals(RemoteZone.PROXIMITY)) {
                                        mBeaconProximityPlugin.addZone((TriceBeaconProximityZone) tempZone);
                                        mBeaconManager.updatePluginRegion(mBeaconProximityPlugin);

                                    } else if (remoteZone.getType().equals(RemoteZone.GEOLOCATION)) {
                                        mGeoLocationZoneManager.addZone((TriceGeoLocationZone) tempZone);
                                    }
                                }
                            }

                            // Runs only for a successful, non-null result. It then starts or stops
                            // monitoring according to what was fetched.
                            postFetchProcess();
                        }
                    }
                } catch (JSONException e) {
                    TriceLog.e(TAG, e.getMessage());
                }
            }
        }, params, mContext);

        // Volley's DefaultRetryPolicy grows the timeout by timeout × multiplier on each retry, so
        // a multiplier of 1 doubles it. A fetch can therefore take up to 6 attempts, with timeouts
        // of 10000, 20000, 40000, 80000, 160000 and 320000 ms. TAG is also the request tag, which
        // is what Volley uses to cancel queued requests by tag.
        RequestManager.getInstance().addToRequestQueue(triceRequest, TAG, new DefaultRetryPolicy(10000, 5, 1));
    }

    /**
     * Process zones after they have been fetched from the server.
     */
    final void postFetchProcess() {

        try {

            // Beacon handling is guarded by BLE support, because startBeaconZoneMonitoring throws
            // when BLE is missing.
            if (mBluetoothLESupported) {
                // Stop beacon monitoring when no beacon proximity zone was fetched, otherwise start it.
                if ((mBeaconProximityPlugin.getZones().isEmpty())) {
                    mBeaconManager.stopPlugin(mBeaconProximityPlugin);
                    stopBeaconScan();

                } else if (mBeaconProximityPlugin.isEnabled()) {
                    startBeaconZoneMonitoring();
                }
            }

            // Stop geo location monitoring when no geo location zone was fetched, otherwise start it.
            if (mGeoLocationZoneManager.getZones().isEmpty()) {
                //Only stop the geo location monitoring when it's already running.
                if (mGeoLocationZoneManager.isRunning()) {
                    mGeoLocationZoneManager.stop();
                }
            } else {
                if (mGeoLocationZoneManager.isEnabled())
                    startGeoLocationMonitoring();
            }

            // In offline mode, the stored zones are replaced by the full set after every fetch.
            // initialize reloads them when there is no network.
            if (mOfflineMode) {
                mTriceZoneSaver.clear();
                mTriceZoneSaver.saveZones(getZones(), true);
            }

            // Use HIGH_LOCATION_DELAY if any zone exists, LOW_LOCATION_DELAY otherwise.

            if (mGeoLocationZoneManager.getZones().isEmpty() && mBeaconProximityPlugin.getZones().isEmpty()) {
                LocationManager.getInstance().setLocationPriority(LOW_LOCATION_DELAY, LocationRequest.PRIORITY_LOW_POWER);
            } else {
                LocationManager.getInstance().setLocationPriority(HIGH_LOCATION_DELAY, LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
            }
        } catch (Exception ex) {
            TriceLog.d(TAG, Arrays.toString(ex.getStackTrace()));
        }
    }

    /**
     * Add Remote Beacon Zone
     *
     * @param remoteZone zone which fetched from the server.
     * @return
     */
    @SuppressWarnings("Duplicates")
    final TriceBeaconProximityZone fromFetchedBeaconZone(RemoteZone remoteZone) {

        TriceBeaconProximityZone triceZone = null;

        // A beacon zone without a proximity UUID produces no zone. The caller treats null as "skip
        // this entry".
        if (remoteZone.getProximityUuid() == null)
            return triceZone;

        TriceTrigger triceTrigger;

        triceZone = (TriceBeaconProximityZone) TriceFactory.createZone(TriceZone.eZoneType.BEACON_PROXIMITY, remoteZone.getUid());
        triceZone.setRegion(new TriceBeaconProximityRegion(remoteZone.getProximityUuid(), remoteZone.getMajor(), remoteZone.getMinor()));
        triceZone.setProximity(remoteZone.getProximity());
        triceZone.mIsRemoteZone = true;
        triceZone.mName = remoteZone.getName();

        for (RemoteZone.Trigger trigger : remoteZone.getTriggers()) {

            try {
                // The event string is upper-cased with Locale.ENGLISH so that case mapping does
                // not depend on the device locale. An event with no matching eTriggerType makes
                // valueOf throw. The catch below then drops only that trigger, and the zone is
                // still returned.
                triceTrigger = TriceFactory.createTriceTrigger(trigger.getUid(), TriceTrigger.eTriggerType.valueOf(trigger.getEvent().toUpperCase(Locale.ENGLISH)));
                triceTrigger.setName(trigger.getName());
                // These values are scaled by 1000 when copied, so a frequency of 30 becomes 30000,
                // the same scale as the 10000 used for internal triggers.
                triceTrigger.setFrequency(trigger.getFrequency() * 1000);
                triceTrigger.setDwellTime(trigger.getDwellTime() * 1000);

                final TriggerPingAction triggerPingAction = new TriggerPingAction(mContext, triceZone.getUid());
                for (TricePingCallback onPingCallback : mTricePingCallback) {
                    triggerPingAction.registerTricePingCallback(onPingCallback);
                }

                triceTrigger.attachAction(triggerPingAction);

                triceTrigger.setLimit(trigger.getLimit());

                //If the trigger has a notification message, attach NotificationAction.
                if (trigger.getAction().getType() == RemoteZone.eActionType.PUSH_NOTIFICATION) {

                    triceTrigger.attachAction(new TriceNotificationAction(mContext, trigger.getAction().getPushNotification(),
                            getNotificationIntent(triceTrigger.getUid()), mPushNotificationConfiguration.getDefaultSmallIcon(),
                            mPushNotificationConfiguration.getDefaultLargeIcon()));
                }

                // Register all callback to each trigger.
                for (TriceTriggerFireCallback callback : mTriggerFiredCallbacks)
                    triceTrigger.registerTriggerCallback(callback);

                //Set POI
                triceTrigger.mCustomData.mHashMapData.putAll(trigger.getAction().getPoiData());
                triceZone.attachTrigger(triceTrigger);

            } catch (Exception ex) {
                TriceLog.e(TAG, ex.getMessage());
            }
        }
        return triceZone;
    }

    /**
     * Add Remote Geo Location Zone
     *
     * @param remoteZone zone which fetched from the server.
     * @return
     */
    @SuppressWarnings("Duplicates")
    final TriceGeoLocationZone fromFetchedGeoZone(RemoteZone remoteZone) {

        TriceGeoLocationZone triceZone = null;

        // Only "Radius" and "Polygon" produce a zone. Any other geolocation type falls through to
        // the null return below.
        if (remoteZone.getGeoLocationType().equals(RemoteZone.RADIUS)) {
            try {
                triceZone = (TriceGeoLocationZone) TriceFactory.createZone(TriceZone.eZoneType.GEOLOCATION_RADIUS, remoteZone.getUid());
                ((TriceGeoLocationZoneRadius) triceZone).setRadius(remoteZone.getRadius());

                triceZone.setLatitude(remoteZone.getGpsLatitude());
                triceZone.setLongitude(remoteZone.getGpsLongitude());

            } catch (Exception ex) {
                TriceLog.e(TAG, ex.getMessage());
            }

        } else if (remoteZone.getGeoLocationType().equals(RemoteZone.POLYGON)) {
            try {
                ArrayList<LatLng> polyPoints = new ArrayList<>();

                triceZone = (TriceGeoLocationZone) TriceFactory.createZone(TriceZone.eZoneType.GEOLOCATION_POLYGON, remoteZone.getUid());

                for (double[] coordinates : remoteZone.getPolygonPoints()) {
                    // Each point is read as [latitude, longitude], the argument order of LatLng's
                    // constructor.
                    polyPoints.add(new LatLng(coordinates[0], coordinates[1]));
                }
                ((TriceGeoLocationZonePolygon) triceZone).setPolygon(polyPoints);


                triceZone.setLatitude(remoteZone.getGpsLatitude());
                triceZone.setLongitude(remoteZone.getGpsLongitude());

            } catch (Exception ex) {
                TriceLog.e(TAG, Arrays.toString(ex.getStackTrace()));
            }
        }

        if (triceZone == null)
            return null;

        triceZone.mName = remoteZone.getName();
        triceZone.mIsRemoteZone = true;

        TriceTrigger triceTrigger;

        for (RemoteZone.Trigger trigger : remoteZone.getTriggers()) {

            try {
                // The same rules apply as in fromFetchedBeaconZone. An unknown event drops just
                // this trigger, and frequency and dwell time are scaled by 1000.
                triceTrigger = TriceFactory.createTriceTrigger(trigger.getUid(), TriceTrigger.eTriggerType.valueOf(trigger.getEvent().toUpperCase(Locale.ENGLISH)));
                triceTrigger.mName = trigger.getName();
                triceTrigger.setFrequency(trigger.getFrequency() * 1000);
                triceTrigger.setDwellTime(trigger.getDwellTime() * 1000);

                final TriggerPingAction triggerPingAction = new TriggerPingAction(mContext, triceZone.getUid());
                for (TricePingCallback onPingCallback : mTricePingCallback)
                    triggerPingAction.registerTricePingCallback(onPingCallback);
                triceTrigger.attachAction(triggerPingAction);

                triceTrigger.setLimit(trigger.getLimit());

                //If the trigger has a notification message, attach NotificationAction.

                if (trigger.getAction().getType() == RemoteZone.eActionType.PUSH_NOTIFICATION) {
                    triceTrigger.attachAction(new TriceNotificationAction(mContext, trigger.getAction().getPushNotification(),
                            getNotificationIntent(triceTrigger.getUid()), mPushNotificationConfiguration.getDefaultSmallIcon(),
                            mPushNotificationConfiguration.getDefaultLargeIcon()));
                }

                // Register all callback to each trigger.
                for (TriceTriggerFireCallback callback : mTriggerFiredCallbacks)
                    triceTrigger.registerTriggerCallback(callback);


                //Set POI
                triceTrigger.mCustomData.mHashMapData.putAll(trigger.getAction().getPoiData());

                triceZone.attachTrigger(triceTrigger);

            } catch (Exception ex) {
                TriceLog.e(TAG, ex.getMessage());
            }

        }
        return triceZone;
    }

    /**
     * Initialise ping zone.
     * @param triceZone trigger zone.
     */
    final void initializePingZone(TriceZone triceZone) {
        // Existing ENTER/EXIT triggers are reused when present. Only missing ones are created, and
        // those are marked internal, so checkCustomAction and attachAction's unfiltered default
        // skip them.
        TriceTrigger triceTrigger = ListUtils.find(triceZone.getTriggers(),
                TriceTrigger.eTriggerType.ENTER, mTriggerTypeComparator);

        TriceTrigger triceExitTrigger = ListUtils.find(triceZone.getTriggers(),
                TriceTrigger.eTriggerType.EXIT, mTriggerTypeComparator);

        if (triceTrigger == null) {
            triceTrigger = TriceFactory.createTriceTrigger(TriceTrigger.eTriggerType.ENTER);
            triceTrigger.mIsInternal = true;
            // 10000 is 10 s on the same millisecond scale as fetched triggers.
            triceTrigger.setFrequency(10000);

            triceZone.attachTrigger(triceTrigger);
        }

        if (triceExitTrigger == null) {
            triceExitTrigger = TriceFactory.createTriceTrigger(TriceTrigger.eTriggerType.EXIT);
            triceExitTrigger.mIsInternal = true;

            triceExitTrigger.setFrequency(10000);

            triceZone.attachTrigger(triceExitTrigger);
        }

        ZonePingAction zonePingAction = new ZonePingAction(mContext, triceZone, TriceZone.eZoneState.ENTERED);
        ZonePingAction zonePingActionExit = new ZonePingAction(mContext, triceZone, TriceZone.eZoneState.EXIT);

        for (TricePingCallback onPingCallback : mTricePingCallback) {
            zonePingAction.registerTricePingCallback(onPingCallback);
            zonePingActionExit.registerTricePingCallback(onPingCallback);
        }

        // Both ping actions take the ping callbacks registered at this moment. Callbacks
        // registered later reach them through registerOnPingCallback, which walks remote zones
        // only.
        triceTrigger.attachAction(zonePingAction);
        triceExitTrigger.attachAction(zonePingActionExit);

        // Beacon zones get an extra BeaconPingAction, and only on their ENTER trigger.
        if (triceZone instanceof TriceBeaconProximityZone)
            triceTrigger.attachAction(new BeaconPingAction(mContext, (TriceBeaconProximityZone) triceZone));
    }

    final void retrieveSavedZone(final TriceZone tempZone) {
        if (mServiceMode)
            mTriceZoneSaver.updateZone(tempZone);

        // State is copied only when an earlier snapshot holds a zone with the same uid. A zone
        // seen for the first time keeps its freshly created state.
        if (mSavedZonesLocally.containsKey(tempZone.getUid())) {
            TriceZone oldZone = mSavedZonesLocally.get(tempZone.getUid());

            TriceLog.d(TAG, "Setting old zone data from local");

            // Copy old zone's state
            tempZone.mDwellTime = oldZone.getDwellTime();
            tempZone.mState = oldZone.getState();
            tempZone.mEnteredTime = oldZone.getEnteredTime();
            tempZone.mDistanceAway = oldZone.getDistance();

            //copy old triggers' last fired time
            List<TriceTrigger> newTriggers = tempZone.getTriggers();
            List<TriceTrigger> oldTriggers = oldZone.getTriggers();
            TriceTrigger tempTrigger;

            for (TriceTrigger newTrigger : newTriggers) {
                // Triggers are matched by uid through mTriggerComparator, which calls equals on
                // the new trigger's uid, so that uid must be non-null. A new trigger with no old
                // counterpart keeps its own last fired time.
                tempTrigger = ListUtils.find(oldTriggers, newTrigger, mTriggerComparator);
                if (tempTrigger != null) {
                    newTrigger.mLastTriggerFired = tempTrigger.getLastTriggerFired();
                }
            }
        }
    }

    /**
     * Save Old zone states into local when refreshing the zones.
     **/
    private void saveZoneStates() {
        // The map is keyed by uid, is never cleared and only ever overwritten. A beacon zone and a
        // geo zone with the same uid share one entry, and the one added last wins (geo zones,
        // given the order in getZones).
        for (TriceZone triceZone : getZones())
            mSavedZonesLocally.put(triceZone.getUid(), triceZone);
    }

    private Intent getNotificationIntent(String uid) {
        IntentConfiguration intent = mPushNotificationConfiguration.getIntent(uid);
        // A per-trigger intent configured for this uid takes precedence. Otherwise the
        // notification opens mDefaultIntent.
        return intent != null ? new Intent(mContext, intent.getIntent()) : new Intent(mContext, mDefaultIntent);
    }

    /**
     * Custom actions reach only zones that pass through the fetch path. Zones added with
     * addBeaconProximityZone or addGeoLocationZone never come here. A null filter attaches the
     * action to every non-internal trigger. Otherwise the filter is asked once per non-internal
     * trigger.
     */
    final void checkCustomAction(TriceZone triceZone) {
        for (ActionWrapper filterWrapper : mCustomActions) {
            if (filterWrapper.mFilter == null) {
                for (TriceTrigger t : triceZone.getTriggers())
                    if (!t.mIsInternal)
                        t.attachAction(filterWrapper.mAction);
                continue;
            }

            for (TriceTrigger t : triceZone.getTriggers()) {
                if (!t.mIsInternal && filterWrapper.mFilter.onTriceActionFiltering(triceZone, t))
                    t.attachAction(filterWrapper.mAction);
            }
        }
    }

    /**
     * Method checks in the app's <code>AndroidManifest.xml</code>
     * for the <code>trice_api_key</code> and <code>trice_username</code> meta-data.
     * If application has them, assume it has valid key
     * (which can be verified only on the server).
     *
     * @param context
     * @throws Exception
     */
    private void checkDeveloperInformation(Context context) throws Exception {
        ApplicationInfo appInfo;
        try {
            final PackageManager packageManager = context.getPackageManager();
            appInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both meta-data entries must be present. Only their presence is checked, not their
            // values.
            boolean hasApiKey = appInfo.metaData.get("trice_api_key") != null;
            boolean hasDeveloperName = appInfo.metaData.get("trice_username") != null;
            if (!hasApiKey || !hasDeveloperName)
                throw new Exception("Developer API Key not found in the AndroidManifest.xml!");
        } catch (final PackageManager.NameNotFoundException e) {
            // A missing package is reported with the same message as a missing key.
            throw new Exception("Developer API Key not found in the AndroidManifest.xml!");
        }
    }

    /**
     * Predefined configurations for beacon scan mode.
     */
    public enum BeaconScanMode {
        /**
         * The order of these constants matters because setBeaconScanMode maps them to
         * BeaconManager.eScanMode by ordinal.
         */
        FOREGROUND, BACKGROUND
    }
}
