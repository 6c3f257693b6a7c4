package nz.co.rallavo.zone;

import java.util.UUID;

/**
 * The TriceFactory is used to create different types of zones and triggers. The factory will 
 * create a unique ID for each type of zone and trigger.
 */
public class TriceFactory {
	private static final String TAG = TriceFactory.class.getSimpleName();
	
	/** Holds the zone ID value for the zones that this factory creates. */
	private static int mZoneId = 1;
	
	/** Holds the trigger ID value for the triggers that this factory creates. */
	private static int mTriggerId = 1;
	
	/**
	 * Creates the zone based on the type that has been requested.
	 * @param type The type of zone to be created.
	 * @return The TriceZone object.
	 */
	public static TriceZone createZone(TriceZone.eZoneType type) {
		// A type with no case below leaves zone null, and setting mServiceId then throws
		// NullPointerException. A null type throws at the switch.
		TriceZone zone = null;
		
		// Create the correct zone object type
		switch (type) {
		case BEACON_PROXIMITY:
			zone = new TriceBeaconProximityZone(UUID.randomUUID().toString());
			break;
		case GEOLOCATION_POLYGON:
			zone = new TriceGeoLocationZonePolygon(UUID.randomUUID().toString());
			break;
		case GEOLOCATION_RADIUS:
			zone = new TriceGeoLocationZoneRadius(UUID.randomUUID().toString());
			break;
		}
		
		// Set the zone ID
		zone.mServiceId = mZoneId;
		// Zone and trigger IDs come from separate static counters. Each starts at 1 and goes up in
		// creation order across all types.
		++mZoneId;
		
		return zone;
	}
	
	/**
	 * Creates a trice trigger based on the type that was requested.
	 * @param type The trigger type to create.
	 * @return The TriceTrigger object.
	 */
	public static TriceTrigger createTriceTrigger(TriceTrigger.eTriggerType type) {
		TriceTrigger trigger = null;
		
		// Create the correct type of trigger
		switch (type) {
		case EXIT:
			trigger = new TriceTrigger(UUID.randomUUID().toString(), type);
			break;
		case ENTER:
			trigger = new TriceTrigger(UUID.randomUUID().toString(), type);
			break;
		case DWELL:
			trigger = new TriceTrigger(UUID.randomUUID().toString(), type);
			break;
		case ACCELEROMETER:
			// The 5000 ms frequency lets fire() pass an accelerometer trigger at most once every 5
			// s. Other types keep TriceTrigger's 1 ms default.
			trigger = new TriceTrigger(UUID.randomUUID().toString(), type);
			
			// Setup the default frequency for accelerometer triggers
			trigger.setFrequency(5000);
			
			break;
		}
		
		// Set the trigger ID
		trigger.mServiceId = mTriggerId;
		++mTriggerId;
		
		return trigger;
	}
	
	/**
	 * Creates a trice zone using the specified UUID.
	 * @param type The type of trice zone to be created.
	 * @param uuid The unique ID to set the zone up with.
	 * @return The TriceZone object that has been created, otherwise null.
	 */
	protected static TriceZone createZone(TriceZone.eZoneType type, String uuid) {
		// Unlike the public overload, this neither sets mServiceId nor advances the counter. It
		// returns null for a type with no case.
		TriceZone zone = null;
		switch (type) {
		case BEACON_PROXIMITY:
			zone = new TriceBeaconProximityZone(uuid);
			break;
		case GEOLOCATION_POLYGON:
			zone = new TriceGeoLocationZonePolygon(uuid);
			break;
		case GEOLOCATION_RADIUS:
			zone = new TriceGeoLocationZoneRadius(uuid);
			break;
		}
		return zone;
	}
	
	/**
	 * Creates a trice trigger from the specified unique ID and trigger type.
	 * @param uuid The unique ID to set the trigger up with.
	 * @param type The type of trigger to create.
	 * @return The TriceTrigger object that has been created, otherwise null.
	 */
	protected static TriceTrigger createTriceTrigger(String uuid, TriceTrigger.eTriggerType type) {
		// This also leaves mServiceId unset and the counter untouched. It returns null for a type
		// with no case.
		TriceTrigger trigger = null;
		switch (type) {
		case EXIT:
			trigger = new TriceTrigger(uuid, type);
			break;
		case ENTER:
			trigger = new TriceTrigger(uuid, type);
			break;
		case DWELL:
			trigger = new TriceTrigger(uuid, type);
			break;
		case ACCELEROMETER:
			trigger = new TriceTrigger(uuid, type);
			
			// Setup the default frequency for accelerometer triggers
			trigger.setFrequency(5000);
			break;
		}
		
		return trigger;
	}
}
