package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.callback.TriceTriggerFireCallback;
import nz.co.rallavo.zone.callback.TriceZoneStatusCallback;

/**
 * The baseclass for any type of trice zone.  Working as a custom-region, this class handles
 * the running and updating of custom-regions.
 */
public abstract class TriceZone {

    /**
     * The type of zone.
     */
    public enum eZoneType {
        /**
         * A zone based on the proximity of Bluetooth beacons.
         */
                BEACON_PROXIMITY,
        /**
         * A zone based on a radius around a geolocation.
         */
                GEOLOCATION_RADIUS,
        /**
         * A zone based on a polygon defined as a collection of geolocation points.
         */
                GEOLOCATION_POLYGON
    }

    /**
     * The state of a zone.
     */
    public enum eZoneState {
        /**
         * The state of the zone is set outside, signifying the user not currently within the zone
         */
        OUTSIDE,
        /**
         * The state of the zone is set entered, signifying the zone has just been entered by the
         * user.
         */
        ENTERED,
        /**
         * The state of the zone is set dwelling, signifying the user is staying within the zone.
         */
        DWELLING,
        /**
         * The state of the zone is set exit, signifying the user has exited the zone, for example
         * once the exit timeout has passed without an update.
         */
        EXIT
    }

    /**
     * Default exit timeout in milliseconds (20000 ms = 20 s). With a delay of -1, no timeout task
     * is scheduled.
     */
    private static final long DEFAULT_TIMEOUT = 20000;
    private static final String TAG = TriceZone.class.getSimpleName();
    @SerializedName("name")
    @Expose
    protected String mName = "";
    @SerializedName("state")
    @Expose
    protected eZoneState mState = eZoneState.OUTSIDE;
    @SerializedName("triggers")
    @Expose
    protected List<TriceTrigger> mTriggers = new ArrayList<>();
    @SerializedName("entered_time")
    @Expose
    protected long mEnteredTime;
    @SerializedName("dwell_time")
    @Expose
    protected long mDwellTime = 0;
    protected long mLastUpdate;
    @SerializedName("remote")
    @Expose
    protected boolean mIsRemoteZone = false;
    @SerializedName("service_id")
    @Expose
    protected int mServiceId = -1;
    @SerializedName("uid")
    @Expose
    protected String mUid;
    protected long mTimeoutDelay = DEFAULT_TIMEOUT;
    /**
     * Stays -1 until the first update() call.
     */
    protected double mDistanceAway = -1;

    protected List<TriceZoneStatusCallback> mZoneUpdateCallbacks = new ArrayList<>();
    protected List<TriceTriggerFireCallback> mTriggerFiredCallbacks = new ArrayList<>();
    protected boolean mUserMoving = false;

    private Timer mTimer;

    /**
     * Constructor for a TriceZone.
     * @param id The ID you wish to give the zone.
     */
    protected TriceZone(String id) {
        this.mUid = id;
    }

    /**
     * Get the ID of the zone.
     * @return The ID of the zone.
     */
    public String getUid(){
        return mUid;
    }

    /**
     * Attach a trigger for the zone to report on events from.
     * @param trigger The TriceTrigger you wish to attach to the zone.
     */
    public void attachTrigger(TriceTrigger trigger){
        // Triggers attached after callbacks were registered still get every registered fire
        // callback. Nothing stops the same trigger being added twice.
        mTriggers.add(trigger);
        TriceLog.v("Adding TriceTrigger Name=" + trigger.getName() + " UID=" + trigger.getUid());
        trigger.mZone = this;

        for(TriceTriggerFireCallback cb : mTriggerFiredCallbacks)
            trigger.registerTriggerCallback(cb);
    }

    /**
     * Get the TriceTrigger by the ID you give it.
     * @param uid The ID of the trigger you're wanting to find on the zone.
     * @return The trigger if it was found.
     */
    public TriceTrigger getTriggerByUid(String uid){
        // The first trigger with a matching UID wins. The result is null when no trigger matches.
        // Every attached trigger must have a non-null UID.
        for(TriceTrigger trigger : mTriggers){
            if(trigger.getUid().equals(uid))
                return trigger;
        }

        return null;
    }

    /**
     * Get the name of the zone.
     * @return The zone name.
     */
    public String getName() {
        return mName;
    }

    /**
     * Set the zones name.
     * @param name The zone name.
     */
    public void setName(String name) {
        this.mName = name;
    }

    /**
     * Set the zones exit timeout delay.
     * @param delay The duration to set in milliseconds.
     */
    public void setTimeoutDelay(long delay){
        this.mTimeoutDelay = delay;
    }

    /**
     * Get the duration the user has dwelt for within the zone.
     * @return Time in milliseconds.
     */
    public long getDwellTime(){
        return this.mDwellTime;
    }

    /**
     * Get a list of all the triggers attached to the Trice Zone.
     * @return The triggers attached to the zone.
     */
    public List<TriceTrigger> getTriggers(){
        // This is the live list, so callers that add to or remove from it change the zone itself.
        return mTriggers;
    }

    /**
     * Get the time the zone was entered.
     * @return The time in milliseconds since January 1, 1970.
     */
    public long getEnteredTime(){
        return mEnteredTime;
    }

    /**
     * Get the distance away the user was from the zone.
     * @return The last updated distance.
     */
    public double getDistance(){
        return mDistanceAway;
    }

    /**
     * Get the state of the zone, determined by the status of the Zone.
     * @return The zones state.
     */
    public eZoneState getState(){
        return mState;
    }

    protected void clear() {

        if (mTimer != null)
            mTimer.cancel();

        mTimer = null;
    }

    /**
     * onUpdate() runs before mDistanceAway is overwritten, so a subclass can still read the
     * previous distance through getDistance().
     */
    protected void update(double distance){
        onUpdate(distance);

        mDistanceAway = distance;

        // Dwell time is only tracked while inside the zone. For example, entered at 1000 and
        // updated at 6000 gives a dwell time of 5000.
        if (mState != eZoneState.OUTSIDE) {
            mLastUpdate = System.currentTimeMillis();
            mDwellTime = System.currentTimeMillis() - mEnteredTime;
        }

        // While DWELLING, each update restarts the timeout. The zone exits only after
        // mTimeoutDelay ms pass with no update. While ENTERED, updates do not reschedule, so the
        // timer set on entry keeps running.
        if (mState == eZoneState.DWELLING) {

            if (mTimeoutDelay != -1) {
                if (mTimer != null) {
                    mTimer.cancel();
                    mTimer = null;
                }

                mTimer = new Timer();
                mTimer.schedule(new TimeOutTask(this), mTimeoutDelay, mTimeoutDelay);
            }

            // fire() is called on every update once the dwell threshold is reached, not just the
            // first time it is crossed.
            for (TriceTrigger trigger : mTriggers) {
                if (trigger.getType() == TriceTrigger.eTriggerType.DWELL) {
                    if (mDwellTime >= trigger.getDwellTime()) {
                        trigger.fire();
                    }
                }
            }
        }
    }

    //region Callback & Timer Code
    protected void switchState(eZoneState state) {
        // EXIT never stays as the state, because onZoneExit() sets OUTSIDE. OUTSIDE changes
        // nothing here. Status callbacks are notified in every case, even when the state is
        // unchanged.
        switch (state) {
            case DWELLING:
                mState = state;
                break;
            case EXIT:
                onZoneExit();
                break;
            case ENTERED:
                onZoneEntered();
                break;
        }

        // This can run on the Timer's background thread when reached through TimeOutTask, so
        // callbacks must not assume the caller's thread.
        for (TriceZoneStatusCallback callback : mZoneUpdateCallbacks)
            callback.onZoneStatusChanged(this);
    }

    /**
     * Register the callback for the zone with the ZoneManager. Stored so you know when the zones
     * status updates on the Zone Life cycle.
     * @param callback The callback to register with the zone.
     */
    protected void registerOnZoneUpdateCallback(TriceZoneStatusCallback callback) {
        if (!mZoneUpdateCallbacks.contains(callback))
            mZoneUpdateCallbacks.add(callback);
    }

    /**
     * Unregisters the callback as listening as zones update.
     * @param callback The callback to unregister with the zone.
     */
    protected void unregisterOnZoneUpdateCallback(TriceZoneStatusCallback callback) {
        if (mZoneUpdateCallbacks.contains(callback))
            mZoneUpdateCallbacks.remove(callback);
    }

    /**
     * Registers a trigger update callback.
     * @param callback The callback to register.
     */
    protected void registerOnTriggerFiredCallback(TriceTriggerFireCallback callback) {
        // The callback is pushed to every trigger already attached. A duplicate registration is
        // ignored entirely.
        if (!mTriggerFiredCallbacks.contains(callback)) {
            mTriggerFiredCallbacks.add(callback);

            for (TriceTrigger trigger : mTriggers)
                trigger.registerTriggerCallback(callback);
        }
    }

    /**
     * Unregisters a trigger update callback.
     * @param callback The callback to unregister.
     */
    protected void unregisterOnTriggerFiredCallback(TriceTriggerFireCallback callback) {
        if (mTriggerFiredCallbacks.contains(callback)) {
            mTriggerFiredCallbacks.remove(callback);

            for (TriceTrigger trigger : mTriggers)
                trigger.unregisterTriggerCallback(callback);
        }
    }

    /**
     * The state becomes OUTSIDE before EXIT triggers fire. Cancelling the timer from inside its
     * own task is allowed and stops further repeats.
     */
    private void onZoneExit() {
        mState = eZoneState.OUTSIDE;

        for (TriceTrigger trigger : mTriggers)
            if (trigger.getType() == TriceTrigger.eTriggerType.EXIT)
                trigger.fire();

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        TriceLog.d(TAG, "Zone=" + mUid + " State=onZoneExit");
    }

    /**
     * ENTER triggers fire before the entry time and dwell time are reset. During those triggers,
     * getEnteredTime() and getDwellTime() still hold the previous visit's values.
     */
    private void onZoneEntered() {
        mState = eZoneState.ENTERED;

        for (TriceTrigger trigger : mTriggers)
            if (trigger.getType() == TriceTrigger.eTriggerType.ENTER)
                trigger.fire();

        mEnteredTime = System.currentTimeMillis();
        mLastUpdate = mEnteredTime;
        mDwellTime = 0;

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

        mTimer = new Timer();
        if (mTimeoutDelay != -1)
            mTimer.schedule(new TimeOutTask(this), mTimeoutDelay, mTimeoutDelay);

        TriceLog.d(TAG, "Zone=" + mUid + " State=onZoneEntered");
    }

    /**
     * (INTERNAL USE ONLY)
     * The timer that is in use in the zone.
     */
    public static class TimeOutTask extends TimerTask {
        /**
         * Runs on the java.util.Timer thread. It is scheduled periodically, but the exit cancels
         * the timer after the first run.
         */
        final TriceZone zone;

        /**
         * The time out task that exits the zone when it runs.
         * @param zone The zone to run the timer against.
         */
        protected TimeOutTask(TriceZone zone) {
            super();
            this.zone = zone;
        }

        @Override
        public void run() {
            TriceLog.v("Zone Name=" + zone.getName() + " timed out, exiting zone.");
            zone.switchState(eZoneState.EXIT);
        }
    }
    //endregion

    /**
     * This is fired when the Zone updates so you can perform your own custom action in
     * your implementation.
     * @param mLastDistance The last updated distance the user was from the Zone
     */
    protected abstract void onUpdate(double mLastDistance);
}
