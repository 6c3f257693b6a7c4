package nz.co.rallavo.zone;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import nz.co.rallavo.library.location.LocationManager;

/**
 * GeoLocation polygon zone. The zone is the area enclosed by the polygon points.
 */
public class TriceGeoLocationZonePolygon extends TriceGeoLocationZone {
	private static final String TAG = TriceGeoLocationZonePolygon.class.getSimpleName();
	
	@Expose
	@SerializedName("polygon_points")
	private List<LatLng> mPolygonPoints;
	
	/**
	 * Default constructor.
	 */
	protected TriceGeoLocationZonePolygon(String uuid) {
		super(uuid);
	}

	/**
	 * Copy constructor.
	 * @param zone The original to copy data from.
	 */
	protected TriceGeoLocationZonePolygon(TriceGeoLocationZonePolygon zone) {
		super(zone.getUid());
		
		// Copy the data
		mName = zone.mName;
		mUid = zone.mUid;
		mServiceId = zone.mServiceId;
		mState = zone.mState;
		mEnteredTime = zone.mEnteredTime;
		// The point list is shared with the source zone, not duplicated, so later changes to it
		// affect both.
		mPolygonPoints = zone.mPolygonPoints;
		mZoneLatitude = zone.mZoneLatitude;
		mZoneLongitude = zone.mZoneLongitude;
		super.mIsRemoteZone = zone.mIsRemoteZone;
		
		// Add the triggers
		for (TriceTrigger trigger: zone.getTriggers()) {
			this.attachTrigger(new TriceTrigger(trigger));
		}
	}

	/**
	 * The distance argument is ignored, and the position comes from LocationManager, whose
	 * location must be non-null. Exit needs no movement, unlike the beacon zone.
	 */
	@Override
	protected void onUpdate(double distance) {
		// A flag to hold if the user is within the polygon
		boolean inZone = isPointInPolygon(new LatLng(LocationManager.getInstance().
				getLocation().getLatitude(),
				LocationManager.getInstance().getLocation().getLongitude()));
		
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
	 * Checks to see if the specified point is inside the polygon that has been set. This method will
	 * loop through all the polygon points and figure out if the user is inside using ray casting.
	 * 
	 * @param point The point to check.
	 * @return True if the point was determined to be inside, false otherwise.
	 */
	private boolean isPointInPolygon(LatLng point) {
		// Declare variables for algorithm
		boolean inside = false;
		// Only edges from point i to i + 1 are tested, so the list must end with a repeat of its
		// first point to close the shape. Fewer than two points give no crossings, so the point
		// counts as outside. A null list throws.
		int crossings = 0;
		
		// Loop through all the polygon points and figure out if the user is inside
		for (int i = 0; i < mPolygonPoints.size() - 1; ++i) {
			// Check that the ray casting has intersected between the points
			if (rayCastIntersect(point, mPolygonPoints.get(i), mPolygonPoints.get(i + 1))) {
				++crossings;
			}
		}
		
		// Check the number of crossings is odd
		if (crossings % 2 == 1) {
			inside = true;
		}
		
		return inside;
	}
	
	/**
	 * Checks to see if the ray casted from the point intersects the segment between the two
	 * polygon points.
	 * @param point The point.
	 * @param p1 Polygon point 1.
	 * @param p2 Polygon point 2.
	 * @return True if the rays intersect, false otherwise.
	 */
	private boolean rayCastIntersect(LatLng point, LatLng p1, LatLng p2) {
		// Declare variables 
		boolean intersects = false;
		// Latitude is used as X and longitude as Y, treating coordinates as a flat plane.
		double p1X = p1.latitude;
		double p2X = p2.latitude;
		double p1Y = p1.longitude;
		double p2Y = p2.longitude;
		double pX = point.latitude;
		double pY = point.longitude;
		
		// Skip segments that are entirely on one side of the point
		if (!((p1X > pX && p2X > pX) || (p1X < pX && p2X < pX) || 
				(p1Y < pY && p2Y < pY))) {
			// Create the equation of the line with these two points
			// Y = mX + c where m is the slope and c is the y intercept
			double m = (p1X - p2X) / (p1Y - p2Y);
			
			// Now calculate X = (X - c) / m; an edge of constant longitude crosses at that longitude
			double yIntersect = p1Y == p2Y ? p1Y : (pX - (p1X + (-p1Y * m))) / m;
			
			// Check the x value of the new point. Whether the point is left or right from the 
			// two points determines if it is intersecting
			if (yIntersect > pY) {
				// yIntersect is the longitude where the segment reaches the point's latitude, and
				// the ray runs toward larger longitude. For p1 (0,0), p2 (2,2) and point (1,0): m
				// = 1, yIntersect = 1 > 0, so it intersects.
				intersects = true;
			}
		}
		return intersects;
	}
	
	public void setPolygon(List<LatLng> polygon) {
		mPolygonPoints = polygon;
	}
}
