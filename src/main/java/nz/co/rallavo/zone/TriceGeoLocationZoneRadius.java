package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GeoLocation circle zone. 
 * Enter is the time the user crosses into the circle starting from the outside.
 * Exit is the time the user crosses outside the circle starting from inside.
 */
public class TriceGeoLocationZoneRadius extends TriceGeoLocationZone {
	private static final String TAG = TriceGeoLocationZoneRadius.class.getSimpleName();

	/** The radius of this circle */
	@Expose
	@SerializedName("radius")
	private double mZoneRadius;
	
	/**
	 * Default constructor
	 */
	protected TriceGeoLocationZoneRadius(String uuid) {
		super(uuid);
	}
	
	/**
	 * Copy constructor.
	 * @param zone The original to copy data from.
	 */
	protected TriceGeoLocationZoneRadius(TriceGeoLocationZoneRadius zone) {
		super(zone.getUid());
		
		// Copy the data
		mName = zone.mName;
		mUid = zone.mUid;
		mServiceId = zone.mServiceId;
		mState = zone.mState;
		mEnteredTime = zone.mEnteredTime;
		mZoneRadius = zone.mZoneRadius;
		mZoneLatitude = zone.mZoneLatitude;
		mZoneLongitude = zone.mZoneLongitude;
		super.mIsRemoteZone = zone.mIsRemoteZone;
		
		// Add the triggers
		for (TriceTrigger trigger: zone.getTriggers()) {
			this.attachTrigger(new TriceTrigger(trigger));
		}
	}
	
	/**
	 * Distance must be in the same unit as the radius. A distance equal to the radius counts as
	 * inside, and exit needs no movement check.
	 */
	@Override
	protected void onUpdate(double distance) {
		// A flag to hold if the user is within the radius of the check
		boolean inZone = false;
		
		// Check the distance 
		if (distance <= mZoneRadius) {
			inZone = true;
		}
		
		// Check if the user has just entered the zone
		if (inZone && mState == eZoneState.OUTSIDE) {
			super.switchState(eZoneState.ENTERED);
		} else if (inZone && mState == eZoneState.ENTERED) {
			// Check for if the user has entered and now in the dwelling phase
			super.switchState(eZoneState.DWELLING);
		} else if (!inZone && (mState == eZoneState.DWELLING || mState == eZoneState.ENTERED)) {
			// Check for if the user has entered and is now exiting
			super.switchState(eZoneState.EXIT);
		}
	}
	
	/**
	 * Sets the radius for the zone.
	 * @param radius The radius for the zone.
	 */
	public void setRadius(double radius) {
		// Example: radius 100 gives 3.2572 × ln(46.41) ≈ 12.5. Radii up to about 2.15 give zero or
		// less, 0 gives negative infinity, and a negative radius gives NaN.
		mZoneRadius = radius;
		
		// Figure out the accuracy we want to check for
		mMinimumAccuracy = (float) (3.2572 * (Math.log(0.4641 * mZoneRadius)));
	}
	
}
