package nz.co.rallavo.zone;

import android.content.Context;
import android.os.Build;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import nz.co.rallavo.beacon.core.Beacon;
import nz.co.rallavo.beacon.core.RangingPlugin;
import nz.co.rallavo.beacon.core.RangingRegion;
import nz.co.rallavo.beacon.core.Region;
import nz.co.rallavo.beacon.distance.DistanceCalculator;
import nz.co.rallavo.library.filtering.MovingAverage;
import nz.co.rallavo.library.sensor.StepManager;
import nz.co.rallavo.utils.TriceLog;

/**
 * Beacon Proximity RangingPlugin
 */
class BeaconProximityPlugin extends RangingPlugin implements StepManager.StepDetectorListener {

    private static final String TAG = BeaconProximityPlugin.class.getSimpleName();
    private final Context mContext;
    private HashMap<String, TriceBeaconProximityZone> mZones = new HashMap<String, TriceBeaconProximityZone>();
    private MovingAverage mFilterManager;
    private DistanceCalculator mDistanceCalculator;
    private StepManager mStepManager;
    private boolean mMoving;
    private boolean mEnabled = false;

    /**
     * Constructor
     *
     * @param context Android Context
     */
    public BeaconProximityPlugin(Context context) {
        super(500);
        this.mContext = context;
        this.mFilterManager = new MovingAverage();
        this.mDistanceCalculator = new DistanceCalculator();
        // Each reading passed to applyFilter comes with the beacon's MAC address.
        this.mFilterManager.setWindow(2);

        // Setup the step detector
        this.mStepManager = new StepManager(mContext);

        this.mFilterManager.initialize();
    }

    @Override
    protected List<Region> onInitialize() {
        // No regions at start; addZone registers each zone's region with the scanner.
        return new ArrayList<Region>();
    }

    @Override
    protected void onStart() {
        mStepManager.start(this);
        mStepManager.setSensitivity(StepManager.Sensitivity.MEDIUM);
    }

    @Override
    protected void onRegionDiscovered(RangingRegion nfRegion) {
        // Use the first beacon of the region
        Beacon beacon = nfRegion.getBeacons().get(0);

        // Several zones sharing one uuid/major/minor are all updated from the same beacon, with the
        // reading put through the moving average once.
        // Locale.ENGLISH keeps the UUID comparison independent of the device locale.
        Double filteredRssi = null;
        for (TriceBeaconProximityZone zone : mZones.values()) {
            // Make sure that beacon type (uuid/major/minor) is the same
            if ((beacon.getProximityUuid().toUpperCase(Locale.ENGLISH).equals(zone.mBeaconRegion.getProximityUuid().toUpperCase(Locale.ENGLISH)))
                    && (beacon.getMajor() == zone.mBeaconRegion.getMajor()
                    && beacon.getMinor() == zone.mBeaconRegion.getMinor())) {
                // On API 21 the raw RSSI is used, otherwise it is smoothed by the moving average
                double rssi;
                // Only exactly API 21 skips the filter, so the filter gets no readings there.
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP) {
                    rssi = beacon.getRssi();
                } else {
                    if (filteredRssi == null)
                        filteredRssi = mFilterManager.applyFilter(beacon.getMacAddress(), beacon.getRssi());
                    rssi = filteredRssi;
                }
                // Beacon and motion state are set before update() so the zone acts on current
                // data. BeaconPingAction reads mBeacon when it posts.
                zone.mBeacon = beacon;
                zone.mUserMoving = mMoving;
                int standardRssi = beacon.getMeasuredPower();
                Beacon.eBeaconManufacturer manufacturer = beacon.getManufacturer();
                double distance = mDistanceCalculator.computeDistance(manufacturer, rssi, standardRssi);
                zone.update(distance);
            }
        }
    }

    @Override
    protected void onStop() {
        // All zones are cleared before step detection stops. mMoving keeps its last value until
        // the next start.
        cancelZoneTimeOut();
        mStepManager.stop();
    }

    /**
     * Cancel the current time out of all zones
     */
    private void cancelZoneTimeOut() {
        for (TriceBeaconProximityZone zone : getZones()) {
            zone.clear();
        }
    }

    /**
     * Add a new zone. If the zone is already added the current zone is replaced!
     *
     * @param zone New Zone
     */
    public void addZone(TriceBeaconProximityZone zone) {
        // Clear the zone already registered under this UID
        if (mZones.containsKey(zone.getUid())) {
            // The replaced zone is cleared so its pending time-out cannot fire after replacement.
            // The scanner region is added only once for each region.
            mZones.get(zone.getUid()).clear();
        }
        mZones.put(zone.getUid(), zone);
        TriceLog.v("Adding Beacon Proximity zone Name=" + zone.getName() + " UID=" + zone.getUid());

        // Add a new region to the scanner
        if (!super.containRegion(zone.mBeaconRegion)) {
            super.addRegion(zone.mBeaconRegion);
            TriceLog.d(TAG, "Adding region UUID=" + zone.getRegion().getProximityUuid() + " Major=" + zone.getRegion().getMajor());
        }
    }

    /**
     * Clear all zones
     */
    public void clearZones() {

        // Every zone is cleared, but only remote zones are removed. Iterator.remove avoids a
        // ConcurrentModificationException on the map.
        Iterator<TriceBeaconProximityZone> zoneIterator = mZones.values().iterator();
        while (zoneIterator.hasNext()) {
            TriceZone zone = zoneIterator.next();
            zone.clear();
            if (zone.mIsRemoteZone) {
                zoneIterator.remove();
            }
        }
    }

    /**
     * Return a list of Zones
     *
     * @return List of Zones
     */
    public List<TriceBeaconProximityZone> getZones() {
        // Returns a snapshot, so later additions are not reflected and callers may iterate while
        // zones change.
        return Collections.synchronizedList(new ArrayList<TriceBeaconProximityZone>(mZones.values()));
    }

    /**
     * Get a zone given a UID
     *
     * @param uid String UID
     * @return TriceZone Zone or null if no zone already added
     */
    public TriceZone getZoneByUid(String uid) {
        // Returns null for an unknown UID.
        if (mZones.containsKey(uid)) {
            return mZones.get(uid);
        }
        return null;
    }

    /**
     * Check if the plugin is enable
     *
     * @return true if enable false otherwise
     */
    public boolean isEnabled() {
        return this.mEnabled;
    }

    /**
     * Enable the plugin
     *
     * @param isEnabled boolean true to enable the plugin false to disable it.
     */
    public void enable(boolean isEnabled) {
        this.mEnabled = isEnabled;
    }

    /**
     * When a step is triggered, update the movement state
     */
    @Override
    public void onStep() {
        // The motion flag reaches zones only on the next region discovery, not immediately.
        mMoving = true;
    }

    /**
     * When we stop moving, update the movement state
     */
    @Override
    public void onStopMoving() {
        mMoving = false;
    }
}
