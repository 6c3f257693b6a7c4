/*
 * Base class for plugins fed with ranged regions. initialize() loads the watched regions from
 * onInitialize once. start() schedules run() on the given executor every updatePeriod ms. update()
 * records which incoming RangingRegions match a watched region by identifier. run() passes each of
 * those that holds beacons to onRegionDiscovered and then clears them, so each update is delivered
 * at most once. update and run both hold lock, since they may run on different threads.
 */
package nz.co.rallavo.beacon.core;

import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import nz.co.rallavo.beacon.utils.Logger;

public abstract class RangingPlugin implements Runnable {

    private static final String TAG = RangingPlugin.class.getSimpleName();

    /**
     * Read only in start(), so a change after start() takes effect at the next start.
     */
    private long             updatePeriod    = 1000;
    private ScheduledFuture<?> scheduledTask;
    private boolean          initialized     = false;
    /**
     * getRegions returns this list itself, so a caller's edits change what update() matches.
     */
    private List<Region>     regions         = new ArrayList<>();
    /**
     * Used as a set; every value stored is true.
     */
    private HashMap<RangingRegion, Boolean> pendingRegions = new HashMap<>();
    private boolean          running         = false;
    private final Object     lock            = new Object();

    public RangingPlugin(){
        super();
        this.updatePeriod = 1000;
    }

    public RangingPlugin(int defaultUpdatePeriod){
        super();
        this.updatePeriod = defaultUpdatePeriod;
    }

    public void setUpdatePeriod(long updatePeriod) {
        this.updatePeriod = updatePeriod;
    }

    public long getUpdatePeriod() {
        return updatePeriod;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public List<Region> getRegions(){
        return regions;
    }

    /**
     * Matches on the same identifier, or on the same UUID (compared case-insensitively) when the
     * stored region has major and minor both -1, or on the same UUID, major and minor. The
     * wildcard works only on the stored side: stored (U, -1, -1) matches query (U, 3, 4), but
     * stored (U, 3, 4) does not match query (U, -1, -1).
     */
    public boolean containRegion(Region region) {
        for(Region r : regions){
            if(r.getIdentifier().equals(region.getIdentifier())){
                return true;
            }
            else if(r.getProximityUuid().toUpperCase(Locale.ENGLISH).equals(region.getProximityUuid().toUpperCase(Locale.ENGLISH)) &&
                    r.getMajor() == -1 &&
                    r.getMinor() == -1){
                return true;
            }
            else if(r.getProximityUuid().toUpperCase(Locale.ENGLISH).equals(region.getProximityUuid().toUpperCase(Locale.ENGLISH)) &&
                    r.getMajor() == region.getMajor() &&
                    r.getMinor() == region.getMinor()){
                return true;
            }
        }
        return false;
    }

    public void addRegion(Region region) {
        // Duplicates are not checked here; containRegion can be called first to avoid them.
        regions.add(region);
    }

    public boolean isRunning() {
        return running;
    }

    protected abstract List<Region> onInitialize();
    protected abstract void onStart();
    protected abstract void onStop();
    protected abstract void onRegionDiscovered(RangingRegion region);

    @Override
    public void run() {
        try {
            synchronized (lock) {
                for (Map.Entry<RangingRegion,Boolean> e : pendingRegions.entrySet()) {
                    RangingRegion region = e.getKey();
                    if (!region.getBeacons().isEmpty()) {
                        onRegionDiscovered(region);
                    }
                }

                // If onRegionDiscovered throws, this clear is skipped, so all pending regions,
                // including those already delivered, are tried again on the next tick.
                pendingRegions.clear();
            }

        }
        catch (Exception e) {
            // Catching here matters because a ScheduledExecutorService stops a fixed-rate task for
            // good once it throws.
            Log.e(TAG, Arrays.toString(e.getStackTrace()));
        }
    }

    protected void initialize(){
        // A second call only logs a warning and keeps the regions loaded the first time.
        if(initialized) {
            Logger.warn();
            return;
        }

        List<Region> ranges = onInitialize();
        // A null list is rejected; an empty list is accepted and matches nothing.
        if(ranges == null) {
            throw new IllegalArgumentException(getClass().getSimpleName() + " must provide valid Region!");
        }

        regions.addAll(ranges);

        initialized = true;
    }

    protected boolean start(ScheduledExecutorService executor) {
        if(!running) {
            // Initial delay 0, so the first delivery runs at once. The running flag prevents
            // scheduling twice.
            scheduledTask = executor.scheduleAtFixedRate(this,0,updatePeriod, TimeUnit.MILLISECONDS);
            running = true;
            onStart();
            return true;
        }

        return false;
    }

    protected void stop() {
        if (scheduledTask != null) {
            // cancel(true) may interrupt a run that is in progress. If start() was never called,
            // stop() does nothing.
            scheduledTask.cancel(true);
            onStop();
            running = false;
        }
    }

    protected void update(List<RangingRegion> beacons) {
        synchronized (lock) {
            // Each update discards any regions not yet delivered by run().
            pendingRegions.clear();

            for (Region r : regions) {
                for (RangingRegion r2 : beacons) {
                    // Matching is by identifier only. A RangingRegion whose identifier appears in
                    // several watched regions is stored once.
                    if (r.getIdentifier().equals(r2.getRegion().getIdentifier())) {
                        pendingRegions.put(r2, true);
                    }
                }
            }
        }
    }
}
