package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.callback.TriceTriggerFireCallback;

/**
 * The Trigger is used by zones to notify when an event has occured. These can take the form of:
 * EXIT - Occurs when a user has left the target zone.
 * ENTER - Occurs when a user has entered the target zone.
 * DWELL - Occurs when a user has been in the zone for a set period of time.
 * ACCELEROMETER - Occurs when the beacon sees movement - applicable to beacons only.
 */
public class TriceTrigger {
	private static final String TAG = TriceTrigger.class.getSimpleName();
	
	/** Holds the internal ID of this trigger as seen by the trice service. */
	@Expose
	@SerializedName("service_id")
	protected int mServiceId;
	
	/** Holds the user friendly name that relates to this trigger. */
	@Expose
	@SerializedName("name")
	protected String mName;
	
	/** Holds the unique identifier of this trigger. */
	@Expose
	@SerializedName("uuid")
	private String mUid;
	
	/** Holds the zone that this trigger has been attached to. */
	protected TriceZone mZone;
	
	/** Holds the callbacks that needs to be fired when the trigger fires. */
	protected List<TriceTriggerFireCallback> mTriggerFiredCallbacks = 
			new ArrayList<TriceTriggerFireCallback>();
	
	/** Holds the time the trigger last fired. */
	@Expose
	@SerializedName("last_trigger")
	protected long mLastTriggerFired = -1;

	/** Holds the frequency that this trigger can fire at (in ms). */
	@Expose
	@SerializedName("frequency")
	protected int mFrequency = 1; // in ms

	/** Holds the time that the dwell trigger will occur at. */
	@Expose
	@SerializedName("dwell_time")
	protected long mDwellTime = 10; 
		
	/** The action(s) that will occur once this trigger has been fired. */
	@Expose
	@SerializedName("actions")
	private List<TriceAction> mActions = new ArrayList<TriceAction>();
	
	/** Holds the count on of number of times this trigger can be fired. */
	@Expose
	@SerializedName("limit")
	protected int mLimit = -1;
	
	/** Holds the number of times this trigger has been fired. */
	@Expose
	@SerializedName("fireCount")
	protected int mFiredCount = 0;
	
	/** Holds any custom data that has been attached to this trigger. */
	@Expose
	@SerializedName("trice_custom_data")
	protected TriceCustomData mCustomData = new TriceCustomData();
	
	/** Holds the trigger type this trigger is to represent. */
	@Expose
	@SerializedName("type")
	protected eTriggerType mType;
	
	/** An internal flag to state if this trigger can fire. */
	private boolean mCanFire = true;
	
	/** Holds a flag to indicate if this trigger is an internal trigger. */
	protected boolean mIsInternal = false;
	
	/**
	 * Constructor. Sets up the trigger for the specified type.
	 * @param uuid The unique identifier of the trigger.
	 * @param type The type of trigger to create.
	 */
	protected TriceTrigger(String uuid, eTriggerType type) {
		// Other fields keep their defaults: no name, no actions, unlimited fires (-1), a 1 ms
		// frequency, and never fired (-1).
		mType = type;
		mUid = uuid;
	}
	
	/**
	 * Copy constructor.
	 * @param trigger The original to copy data from.
	 */
	protected TriceTrigger(TriceTrigger trigger) {
		// Copy the data
		mServiceId = trigger.mServiceId;
		mName = trigger.mName;
		// Actions, fire callbacks, zone and the internal flag are not copied. A copy starts with an
		// empty action list.
		mLimit = trigger.mLimit;
		mDwellTime = trigger.mDwellTime;
		mLastTriggerFired = trigger.mLastTriggerFired;
		mFrequency = trigger.mFrequency;
		mUid = trigger.getUid();
		mType = trigger.getType();
		mFiredCount = trigger.getFireCount();
		// The custom data object is shared with the source, so entries added through either
		// trigger show in both.
		mCustomData = trigger.getCustomData();
	}
	
	/**
	 * Gets the actions that the trigger will notify.
	 * @return The list of actions
	 */
	public List<TriceAction> getAction() {
		return mActions;
	}
	
	/**
	 * Fires off the action associated with the trigger. This will be carried out only if the trigger
	 * limit is respected and the frequency is a period that has passed.
	 */
	protected void fire() {
		// Check the limit and frequency for this action
		if ((mLimit == -1 || mFiredCount < mLimit) && 
		   (System.currentTimeMillis() - mLastTriggerFired >= mFrequency || 
		    mLastTriggerFired == -1)) {
			
			// Notify that the trigger is about to be fired
			for(TriceTriggerFireCallback callback: mTriggerFiredCallbacks) {
				// Reached only while under the limit (-1 means unlimited) and either never fired
				// or at least mFrequency ms since the last fire. For example, frequency 5000 with
				// a last fire at 10,000 ms allows the next at 15,000 ms. Any callback here may
				// call cancel(), which skips this fire without touching the timestamp or count,
				// then rearms.
				callback.onBeforeTriggerFire(this);
			}
			
			// Check to see if something in the callbacks has canceled the trigger
			if (mCanFire) {
				// Update the trigger
				mLastTriggerFired = System.currentTimeMillis();
				
				// Action all the actions attached to this trigger
				for (TriceAction action : mActions) {
					// Imbed the trigger into the action
					action.mTrigger = this;
					
					// Call the triggered method
					action.onActionTriggered();
				}
				
				// Count the fire
				++mFiredCount;
				
				// Notify that the trigger has fired
				for(TriceTriggerFireCallback callback: mTriggerFiredCallbacks) {
					// The timestamp is set before the actions run and the count after them, so
					// callbacks here see both updated. An action that throws leaves the count
					// unchanged, but the frequency window has already started.
					callback.onTriggerFired(this);
				}
			} else {
				// Reset the trigger, we do not want to ignore the next trigger
				mCanFire = true;
			}
		}
	}
	
	/**
	 * Attaches action to the trigger.
	 * @param action The action to be attached.
	 */
	public void attachAction(TriceAction action) {
		// Add the action to the trigger
		mActions.add(action);
		
		// Log the action that has been attached
		TriceLog.d(TAG, "TriggerID= " + mUid + " Action=" + 
				action.getClass().getSimpleName() + " attached!");
	}
	
	/**
	 * Cancels this trigger from being fired. This will be reset once the first trigger has 
	 * been ignored.
	 */
	public void cancel() {
		// We will cancel the next trigger
		mCanFire = false;
	}
	
	/**
	 * Get the zone that the trigger has been attached to.
	 * @return The zone that the trigger is attached to.
	 */
	public TriceZone getZone() {
		return mZone;
	}

	/**
	 * Gets the user friendly name for this trigger.
	 * @return The user friendly name.
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Sets the user friendly name for this trigger.
	 * @param name The name for this trigger. 
	 */
	public void setName(String name) {
		mName = name;
	}

	/**
	 * Gets the unique identifier for this trigger.
	 * @return The unique identifier for this trigger.
	 */
	public String getUid() {
		return mUid;
	}

	/**
	 * @return the mFiredCount
	 */
	private int getFireCount() {
		return mFiredCount;
	}
	
	/**
	 * Gets the dwell time that this trigger is set to.
	 * @return The dwell time.
	 */
	public long getDwellTime() {
		return mDwellTime;
	}
	
	/**
	 * Sets the dwell time that this trigger will fire at.
	 * @param dwellTime The time to fire the trigger at.
	 */
	public void setDwellTime(int dwellTime) {
		mDwellTime = dwellTime;
	}
	
	/**
	 * Sets the frequency that this trigger will fire at.
	 * @param frequency The time in milliseconds to fire the trigger at.
	 */
	public void setFrequency(int frequency) {
		// Zero or negative values never hold a fire back, because elapsed time is compared with
		// >=.
		mFrequency = frequency;
	}

	/**
	 * Sets the limit for this trigger.
	 * @param limit The new limit for this trigger.
	 */
	public void setLimit(int limit) {
		// -1 means unlimited. 0 or any other negative value blocks every fire, since the fire
		// count starts at 0 and must stay below the limit.
		mLimit = limit;
	}
	
	/**
	 * Gets the limit for this trigger.
	 * @return The limit for this trigger.
	 */
	public int getLimit() {
		return mLimit;
	}

	/**
	 * Gets the type of the trigger.
	 * @return The type of the trigger.
	 */
	public eTriggerType getType() {
		return mType;
	}
	
	/**
	 * Gets the time when the trigger was last fired.
	 * @return The time when the trigger was last fired (UNIX time).
	 */
	public long getLastTriggerFired() {
		// This is -1 until the first fire, and fire() treats -1 as always allowed by frequency.
		return mLastTriggerFired;
	}

	/**
	 * Gets the custom data attached to this trigger.
	 * @return The custom data.
	 */
	public TriceCustomData getCustomData() {
		// Returns the live object, so changes apply to this trigger and to any copy sharing it.
		return mCustomData;
	}

	/**
	 * Adds a fire callback to the list of callbacks that need to be notified.
	 * @param callback The callback to be notified before and after the trigger fires.
	 */
	protected void registerTriggerCallback(TriceTriggerFireCallback callback) {
		// Add the callback if it does not exist
		if (!mTriggerFiredCallbacks.contains(callback)) {
			// Duplicates by equals() are ignored, so each callback is notified once per fire, in
			// registration order.
			mTriggerFiredCallbacks.add(callback);
		}
	}

	/**
	 * Removes a fire callback from the list of callbacks to notify.
	 * @param callback The callback to be removed.
	 */
	public void unregisterTriggerCallback(TriceTriggerFireCallback callback) {
		//Only remove the callback if it does exist
		if (mTriggerFiredCallbacks.contains(callback)) {
			mTriggerFiredCallbacks.remove(callback);
		}
	}

	/**
	 * The trigger type:
	 * DWELL - triggers when we are in the zone for a period of time
	 * ENTER - triggers upon entry into the zone
	 * EXIT - triggers when one leaves the zone
	 * ACCELEROMETER - only applicable to beacons - triggers when the beacon sees movement
	 */
	public enum eTriggerType {
		/**
		 * Gson writes these by constant name under "type", so renaming one changes the JSON.
		 */
		ENTER, EXIT, DWELL, ACCELEROMETER
	}
}
