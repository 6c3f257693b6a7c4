package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import nz.co.rallavo.utils.TriceLog;

/**
 * Base GeoLocation zone. The shape of the zone is defined by its child classes.
 */
public abstract class TriceGeoLocationZone extends TriceZone {
	private static final String TAG = TriceGeoLocationZone.class.getSimpleName();
	
	/** The latitude of the center of this perimeter */
	@Expose
	@SerializedName("latitude")
	protected double mZoneLatitude;
	
	/** The longitude of the center of this perimeter */
	@Expose
	@SerializedName("longitude")
	protected double mZoneLongitude;
	
	/** The minimum locational accuracy for this zone */
	protected float mMinimumAccuracy = -1;
	
	/**
	 * Default constructor.
	 */
	protected TriceGeoLocationZone(String uuid) {
		super(uuid);
		
		// Geolocation zone never times out.
		setTimeoutDelay(-1L);
	}

	/**
	 * Accelerometer triggers are dropped with an error log rather than an exception. The caller
	 * gets no failure signal.
	 */
	@Override
	public void attachTrigger(TriceTrigger trigger) {
		// Check the trigger type
		if (trigger.getType() == TriceTrigger.eTriggerType.ACCELEROMETER) {
			TriceLog.e(TAG, "Accelerometer trigger not allowed for geolocation zone.");
		} else {
			// Allow the trigger to be attached
			super.attachTrigger(trigger);
		}
	}
	
	/**
	 * Gets the center latitude of the zone.
	 * @return The latitude of the center of the zone.
	 */
	public double getZoneLatitude() {
		return mZoneLatitude;
	}

	/**
	 * Gets the center longitude of the zone.
	 * @return The longitude of the center of the zone.
	 */
	public double getZoneLongitude() {
		return mZoneLongitude;
	}

	/** 
	 * Sets the latitude of the zone.
	 * @param latitude the latitude to set
	 */
	public void setLatitude(double latitude) {
		mZoneLatitude = latitude;
	}

	/**
	 * Sets the longitude that the zone is at.
	 * @param longitude the longitude to set
	 */
	public void setLongitude(double longitude) {
		mZoneLongitude = longitude;
	}
}
