package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import nz.co.rallavo.beacon.core.Beacon;
import nz.co.rallavo.beacon.core.Region;
import nz.co.rallavo.beacon.utils.BeaconUtils;

/**
 * Beacon proximity zone. Enters, dwells and exits based on how close the user is to a beacon.
 */
public class TriceBeaconProximityZone extends TriceZone {
	private static final String TAG = TriceBeaconProximityZone.class.getSimpleName();
	
	private static final double DISTANCE_THRESHOLD_STILL = 2.0;
	private static final double DISTANCE_THRESHOLD_MOVING = 1.0;
	
	/** The beacon region to scan for. */
	protected Region mBeaconRegion;

	/** Zone region that represents a beacon. */
	@Expose
	@SerializedName("region")
	private TriceBeaconProximityRegion mRegion;
	
	/** The beacon that this zone will be triggered from */
	@Expose
	@SerializedName("beacon")
	protected Beacon mBeacon;
	
	/** Proximity the beacon should trigger this zone on. */
	@Expose
	@SerializedName("proximity")
	private Proximity mProximity = Proximity.UNKNOWN;
	
	/**
	 * Default constructor.
	 */
	protected TriceBeaconProximityZone(String uuid) {
		super(uuid);
	}
	
	/**
	 * Copy constructor.
	 * @param zone The original to copy data from.
	 */
	protected TriceBeaconProximityZone(TriceBeaconProximityZone zone) {
		super(zone.getUid());

		// Copy the data
		mName = zone.mName;
		// mUid must be set before setRegion below, which builds the beacon region from it.
		mUid = zone.mUid;
		mServiceId = zone.mServiceId;
		mProximity = zone.mProximity;
		mState = zone.mState;
		mEnteredTime = zone.mEnteredTime;
		super.mIsRemoteZone = zone.mIsRemoteZone;

		// Call the setRegion method to set the beacon region
		this.setRegion(zone.mRegion);
		
		// Add the triggers
		for(TriceTrigger trigger: zone.getTriggers()) {
			this.attachTrigger(new TriceTrigger(trigger));
		}
	}
	
	/**
	 * A reading whose proximity ordinal is at or below mProximity's counts as inside, and UNKNOWN
	 * readings change nothing. Only one state transition happens per update. Exit happens only
	 * while mUserMoving is set, so a still user stays ENTERED or DWELLING when out of range.
	 */
	@Override
	protected void onUpdate(double distance) {
		// Get the proximity for the user and beacon
		Beacon.eBeaconProximity proximity = 
				BeaconUtils.distanceToProximity(mBeacon.getManufacturer(), 
						distance);
		
		// Process the proximity only is it is supported
		if (proximity != Beacon.eBeaconProximity.UNKNOWN) {
			// Check for if the user has just entered the zone
			if (proximity.ordinal() <= mProximity.ordinal()
					&& mState == eZoneState.OUTSIDE) {
				super.switchState(eZoneState.ENTERED);
			} else if (proximity.ordinal() <= mProximity.ordinal()
					&& mState == eZoneState.ENTERED) {
				// Check for if the user has entered and now in the dwelling phase
				super.switchState(eZoneState.DWELLING);
			} else if (proximity.ordinal() > mProximity.ordinal()
					&& (mState == eZoneState.DWELLING || mState == eZoneState.ENTERED)
					&& mUserMoving) {
				// Check for if the beacon has left the region and we are moving
				super.switchState(eZoneState.EXIT);
			}
			
			// Check accelerometer triggers
			if (proximity.ordinal() <= mProximity.ordinal()
					&& (mState == eZoneState.ENTERED || mState == eZoneState.DWELLING)) {
				// This runs after the state transition, so the update that enters already fires
				// accelerometer triggers. Each fire is still held to that trigger's limit and
				// frequency.
				for (TriceTrigger trigger : getTriggers()) {
					if (trigger.getType() == TriceTrigger.eTriggerType.ACCELEROMETER) {
						if (mBeacon.getAccelerometerState() == 
								Beacon.eAccelerometerState.MOVING) {
							trigger.fire();
						}
					}
				}
			}
		}
	}
	
	/**
	 * Gets the region.
	 * @return The zone region.
	 */
	public TriceBeaconProximityRegion getRegion() {
		return mRegion;
	}

	/**
	 * Sets the region.
	 * @param region The region to set.
	 */
	public void setRegion(TriceBeaconProximityRegion region) {
		// Replacing the region also rebuilds mBeaconRegion from the new UUID, major and minor. A
		// null region throws NullPointerException.
		mRegion = region;
		
		// Create a beacon region
		mBeaconRegion = new Region(mUid, 
				region.getProximityUuid(), 
				region.getMajor(), 
				region.getMinor());
	}

	/**
	 * @return the mProximity
	 */
	public Proximity getProximity() {
		return mProximity;
	}

	/**
	 * @param proximity the mProximity to set
	 */
	public void setProximity(Proximity proximity) {
		mProximity = proximity;
	}

	/** 
	 * The proximity the user can be from a beacon before it is considered to have entered a zone.
	 * UNKNOWN is the default.
	 */
	public enum Proximity {
		/**
		 * onUpdate compares the ordinals of this enum with Beacon.eBeaconProximity, so the order
		 * of the constants decides which readings count as inside. Gson writes the constant name
		 * under "proximity".
		 */
		IMMEDIATE, NEAR, FAR, UNKNOWN
	}
}
