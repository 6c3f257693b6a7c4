package nz.co.rallavo.zone;

import android.content.Context;
import android.location.Location;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nz.co.rallavo.library.location.LocationManager;
import nz.co.rallavo.utils.TriceLog;

/**
 * Main class which manages all the zones that we need to process for geolocation.
 */
class GeoLocationZoneManager {
    /**
     * The tag used to identify log messages.
     */
    static final String TAG = GeoLocationZoneManager.class.getSimpleName();

    /**
     * Used to create a location to use with the user's location.
     */
    private static final String USERS_LOCATION = "users_location";

    /**
     * Used to create a location to use with a zone.
     */
    private static final String ZONES_LOCATION = "zones_location";

    /**
     * A map of all the zones that we have to process.
     */
    HashMap<String, TriceGeoLocationZone> mZones = new HashMap<>();

    /**
     * The tasks used to update if the user is still in a zone thats set to zone enter.
     */
    List<DwellTask> mDwellTaskList;

    /**
     * The context the manager was created with.
     */
    private final Context mContext;

    /**
     * The handler used to post the zone checks.
     */
    private final Handler mHandler;

    /**
     * A flag used to indicate whether the manager is currently running.
     */
    private boolean mIsRunning = false;

    /**
     * The time delay used for the dwell tasks.
     */
    protected long mTimerDelay = 10;

    /**
     * An executor used to run the dwell tasks.
     */
    private ScheduledExecutorService mExecutor;

    /**
     * A flag used to indicate whether the mangager is currently enabled.
     */
    private boolean mEnable = false;

    /**
     * The callback that is used to process the zone triggers.
     */
    private LocationManager.OnSignificantLocationChangedListener
            mLocationChangedCallback = new LocationManager.OnSignificantLocationChangedListener() {
        // Location callbacks can still arrive after stop(). They have no effect because
        // checkZonesForTriggers() does nothing unless mIsRunning is set.
        @Override
        public void onSignificantLocationChanged() {
            checkZonesForTriggers();
        }
    };

    /**
     * Creates and initializes the manager.
     *
     * @param context A context used for the manager to use.
     */
    public GeoLocationZoneManager(Context context) {
        // The Handler binds to the Looper of the thread that runs this constructor, so the manager
        // must be created on a thread that has one, usually the main thread. Zone scans then run
        // on that thread.
        mContext = context;
        mHandler = new Handler();
        // A single thread, so dwell tasks never run at the same time as each other. They do run
        // apart from the handler thread that performs the scans.
        mExecutor = Executors.newSingleThreadScheduledExecutor();
        // The list is synchronized because dwell tasks remove themselves from the executor thread
        // while stop() iterates it from another thread.
        mDwellTaskList = Collections.synchronizedList(new ArrayList<DwellTask>());
    }

    /**
     * Checks all the zones to see if any of the triggers fire and run the appropriate code.
     */
    protected void checkZonesForTriggers() {
        TriceLog.d(TAG, "checkZonesForTriggers");
        // When the manager is not running, the request is dropped, not queued. A check that was
        // already posted still runs.
        if (mIsRunning) {
            // Go through the list of zones and see if its been entered.
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    TriceLog.d(TAG, "Running through all geolocation zones=" + mZones.size());

                    // Get the location
                    if (LocationManager.getInstance().getLocation() == null) {
                        TriceLog.d(TAG, "Location null");
                    }
                    else {

                        double latitude =
                                LocationManager.getInstance().getLocation().getLatitude();
                        double longitude =
                                LocationManager.getInstance().getLocation().getLongitude();
                        // Only latitude and longitude are copied, so the distances below depend on
                        // coordinates alone.
                        Location userLocation = new Location(USERS_LOCATION);
                        userLocation.setLatitude(latitude);
                        userLocation.setLongitude(longitude);

                        // The lock is held while every zone is updated, and dwell tasks may start
                        // during that time.
                        synchronized (mZones) {
                            // Process all zones
                            for (Iterator<Map.Entry<String, TriceGeoLocationZone>>
                                         iter = mZones.entrySet().iterator();
                                 iter.hasNext(); ) {

                                Map.Entry<String, TriceGeoLocationZone> entry = iter.next();

                                TriceGeoLocationZone zone = entry.getValue();

                                updateSingleZone(zone, userLocation);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * updates a single zone's state and runs triggers based on that state.
     *
     * @param zone         The zone to process.
     * @param userLocation The location of the user.
     */
    final void updateSingleZone(TriceGeoLocationZone zone,
                                      Location userLocation) {
        double zoneLatitude = zone.getZoneLatitude();
        double zoneLongitude = zone.getZoneLongitude();

        Location zoneLocation = new Location(ZONES_LOCATION);
        zoneLocation.setLatitude(zoneLatitude);
        zoneLocation.setLongitude(zoneLongitude);

        // Straight-line distance in metres from the user to the zone centre. zone.update()
        // compares it against the zone's own bounds.
        float distanceFromZone = userLocation.distanceTo(zoneLocation);

        // Store the current state of the zone
        TriceZone.eZoneState previousState = zone.getState();

        // Update the zone state
        zone.update(distanceFromZone);

        // Has there been a change of state
        if (previousState != TriceZone.eZoneState.ENTERED &&
                zone.getState() == TriceZone.eZoneState.ENTERED) {
            // Start the switch to check dwell time or exit
            DwellTask task = new DwellTask(zone);
            // Run the task periodically on the executor.
            task.start(mExecutor);
            // With mTimerDelay = 10, the task first runs 10 s after entry and then at 20 s, 30 s
            // and so on, until the zone reads OUTSIDE or stop() is called.
            mDwellTaskList.add(task);
        } // Else if still in or out do nothing
    }

    /**
     * Gets all the zones.
     *
     * @return A list of all the zones used within the manager.
     */
    public List<TriceGeoLocationZone> getZones() {
        // This is a snapshot. Adding to or removing from the returned list leaves mZones
        // unchanged, but the zone objects are the same instances.
        return Collections.synchronizedList(
                new ArrayList<TriceGeoLocationZone>(mZones.values()));
    }

    /**
     * Clears all the remote zones.
     */
    public void clearZones() {
        for (Iterator<TriceGeoLocationZone> iter =
             mZones.values().iterator(); iter.hasNext(); ) {

            TriceGeoLocationZone zone = iter.next();

            if (zone.mIsRemoteZone) {
                // Iterator.remove() is needed here; calling mZones.remove() inside this loop would
                // throw ConcurrentModificationException. Zones not marked remote are kept.
                iter.remove();
            }
        }
        // A removed zone's dwell task stops, so that the removed copy can't exit again.
        synchronized (mDwellTaskList) {
            for (Iterator<DwellTask> tasks = mDwellTaskList.iterator(); tasks.hasNext(); ) {
                DwellTask task = tasks.next();
                if (task.mZone.mIsRemoteZone) {
                    task.stop();
                    tasks.remove();
                }
            }
        }
    }

    /**
     * Adds a zone to the list of zones.
     * <p/>
     * This can be called if there is already another zone with the same UID.
     *
     * @param zone The zone to add to the list.
     */
    public void addZone(TriceGeoLocationZone zone) {
        // A zone with an existing UID replaces the earlier entry.
        mZones.put(zone.getUid(), zone);

        TriceLog.v(
                "Adding Trice GeoLocation zone Name=" + zone.getName() +
                        " UID=" + zone.getUid() + "");
    }

    /**
     * Finds a zone by its UID.
     *
     * @param uid The unique identifier of the zone to get.
     * @return The zone associated with the passed in UID.
     */
    public TriceZone getZoneByUid(String uid) {
        // Returns null when no zone has this UID.
        TriceZone result = null;

        // Does the zone exists
        if (mZones.containsKey(uid)) {
            // Get it
            result = mZones.get(uid);
        }

        return result;
    }

    /**
     * Starts the manager and begin processing the zones.
     */
    public void start() {
        TriceLog.d(TAG, "Start GeoLocationZoneManager");
        // The flag must be set first, because checkZonesForTriggers() returns without doing
        // anything while mIsRunning is false.
        mIsRunning = true;
        checkZonesForTriggers();
        LocationManager.getInstance().registerOnLocationChangedListener(
                mLocationChangedCallback, 5.0);

    }

    /**
     * returns whether this manager is currently running.
     *
     * @return true if the manager is running.
     */
    public boolean isRunning() {
        return mIsRunning;
    }

    /**
     * Stops the manager from running.
     */
    public void stop() {
        TriceLog.d(TAG, "Stop GeoLocationZoneManager");
        // Clearing the flag stops later location callbacks from posting new scans.
        mIsRunning = false;

        LocationManager.getInstance().unregisterOnLocationChangedListener(
                mLocationChangedCallback);

        // Clear the task list here.
        synchronized (mDwellTaskList) {
            for (DwellTask task : mDwellTaskList) {
                task.stop();
            }
            mDwellTaskList.clear();
        }
    }

    /**
     * Sets whether this manager is enabled.
     *
     * @param enable A flag that indicates whether this manager is enabled or not.
     */
    public void enable(boolean enable) {
        // Only stored. start() and stop() do not read this flag.
        mEnable = enable;
    }

    /**
     * returns whether this manager is enabled or disabled.
     *
     * @return True if the manager is enabled.
     */
    public boolean isEnabled() {
        return mEnable;
    }

    /**
     * A task to handle the processing of dwell time triggers.
     * <p/>
     * This task is run after the user enters a zone that will fire with a delay instead of
     * immediately.
     */
    class DwellTask implements Runnable {

        /**
         * A flag used to indicate whether this task is currently running.
         */
        private boolean mIsRunning;

        /**
         * The zone that we are processing.
         */
        private TriceGeoLocationZone mZone;

        /**
         * A reference to this task used to cancel it.
         */
        private ScheduledFuture<?> mSelf;

        /**
         * Creates and initializes the new task.
         *
         * @param zone   This zone that we following.
         */
        public DwellTask(TriceGeoLocationZone zone) {
            super();
            mIsRunning = false;
            mZone = zone;
        }

        /**
         * Runs on the executor thread every mTimerDelay seconds. It re-evaluates the zone with the
         * latest location until the zone reads OUTSIDE, then it unregisters and cancels itself.
         */
        @Override
        public void run() {
            // Update the zone and see what the status is
            if (mZone.getState() == TriceZone.eZoneState.OUTSIDE) {
                // Remove task = outside of zone
                mDwellTaskList.remove(this);
                stop();
            }
            else {
                // Without a fix the zone keeps its state until the next run. The update holds the
                // lock that the scans hold, so the two never update the zone at once.
                Location location = LocationManager.getInstance().getLocation();
                if (location != null) {
                    synchronized (mZones) {
                        updateSingleZone(mZone, location);
                    }
                }
            }
        }

        /**
         * Run this task periodically.
         *
         * @param scheduler A scheduler used to run the task.
         * @return True if the task was started, false if it was already running.
         */
        protected boolean start(ScheduledExecutorService scheduler) {
            boolean result = false;
            // A second call leaves the first schedule in place and returns false.
            if (!this.mIsRunning) {
                // Start the task on the scheduler
                mSelf = scheduler.scheduleAtFixedRate(this, mTimerDelay,
                        mTimerDelay, TimeUnit.SECONDS);
                mIsRunning = true;
                result = true;
            }
            return result;
        }

        /**
         * Stops this task from running.
         */
        protected void stop() {
            // Calling this before start() does nothing. After it runs, start() may schedule the
            // task again. cancel(true) may interrupt a run in progress, including the one calling
            // stop() from inside run().
            if (this.mSelf != null) {
                // Stop this task from running
                this.mSelf.cancel(true);
                mIsRunning = false;
            }
        }

    }
}
