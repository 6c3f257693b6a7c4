/*
 * Checks three zone-engine rules under Robolectric: whether a point lies inside a polygon zone,
 * how a fetched beacon zone's range is parsed, and how a trigger's limit and frequency cap its
 * action runs. The polygon cases go through stateAt, which feeds a GPS fix to the app's
 * LocationManager singleton and then has the zone re-evaluate itself, so each assertion depends on
 * the fix set just before it.
 */
package nz.co.rallavo.zone;

import static org.junit.Assert.assertEquals;

import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * The zone engine's rules: polygon containment, a fetched zone's range, and the limit and frequency a trigger fires
 * within.
 */
@RunWith(RobolectricTestRunner.class)
public class ZoneRulesTest {

    @Test
    public void aPolygonZoneHoldsThePointsItsRingEnclosesOnly() {
        // The ring is closed by repeating the first vertex as the last.
        TriceGeoLocationZonePolygon plaza = (TriceGeoLocationZonePolygon) TriceFactory.createZone(
                TriceZone.eZoneType.GEOLOCATION_POLYGON, "zone-plaza");
        plaza.setPolygon(Arrays.asList(new LatLng(-36.8505, 174.7655), new LatLng(-36.8504, 174.7669),
                new LatLng(-36.8515, 174.7670), new LatLng(-36.8516, 174.7656), new LatLng(-36.8505, 174.7655)));

        assertEquals(TriceZone.eZoneState.ENTERED, stateAt(plaza, -36.8510, 174.7662));
        // Longitude 174.7675 lies east of both eastern vertices (174.7669 and 174.7670).
        assertEquals(TriceZone.eZoneState.OUTSIDE, stateAt(plaza, -36.8510, 174.7675));
        // Longitude 174.7650 lies west of both western vertices (174.7655 and 174.7656).
        assertEquals(TriceZone.eZoneState.OUTSIDE, stateAt(plaza, -36.8510, 174.7650));
        // Latitude -36.8520 lies south of both southern vertices (-36.8515 and -36.8516).
        assertEquals(TriceZone.eZoneState.OUTSIDE, stateAt(plaza, -36.8520, 174.7662));
        // This point is close to the north-east corner but still inside the ring.
        assertEquals(TriceZone.eZoneState.ENTERED, stateAt(plaza, -36.8506, 174.7667));

        // An axis-aligned ring, so its edges run exactly along a parallel or a meridian.
        TriceGeoLocationZonePolygon rectangle = (TriceGeoLocationZonePolygon) TriceFactory.createZone(
                TriceZone.eZoneType.GEOLOCATION_POLYGON, "zone-rectangle");
        rectangle.setPolygon(Arrays.asList(new LatLng(-36.8505, 174.7655), new LatLng(-36.8505, 174.7670),
                new LatLng(-36.8516, 174.7670), new LatLng(-36.8516, 174.7655), new LatLng(-36.8505, 174.7655)));
        assertEquals(TriceZone.eZoneState.ENTERED, stateAt(rectangle, -36.8510, 174.7662));
        assertEquals(TriceZone.eZoneState.OUTSIDE, stateAt(rectangle, -36.8510, 174.7675));
    }

    @Test
    public void aFetchedBeaconZoneReadsItsRangeWhateverTheDeviceLocale() {
        Locale locale = Locale.getDefault();
        // Under Turkish rules, upper-casing "immediate" with the default locale gives a dotted
        // capital İ, so the enum matches only if the range is read without depending on the
        // locale.
        Locale.setDefault(new Locale("tr", "TR"));
        try {
            List<RemoteZone> zones = new Gson().fromJson(
                    "[{\"zone_id\":\"zone-desk\",\"type\":\"Beacon Proximity\",\"range\":\"immediate\"}]",
                    RemoteZone.getArrayType());
            assertEquals(TriceBeaconProximityZone.Proximity.IMMEDIATE, zones.get(0).getProximity());
        } finally {
            // Restoring the locale keeps later tests from running under Turkish rules.
            Locale.setDefault(locale);
        }
    }

    @Test
    public void aTriggerRunsItsActionsUpToItsLimitAndNoMoreOftenThanItsFrequency() {
        // A one-element array lets the anonymous action change the count, since a captured local
        // variable must be effectively final.
        int[] runs = new int[1];
        TriceAction counter = new TriceAction() {
            @Override
            protected void onActionTriggered() {
                runs[0]++;
            }
        };
        TriceTrigger limited = TriceFactory.createTriceTrigger("1", TriceTrigger.eTriggerType.ENTER);
        // With a frequency of 0, fires may come back to back, so only the limit of 2 stops the
        // third fire: 3 fires give 2 runs.
        limited.setFrequency(0);
        limited.setLimit(2);
        limited.attachAction(counter);
        limited.fire();
        limited.fire();
        limited.fire();
        assertEquals(2, runs[0]);

        // The counter is shared with the first trigger, so the count goes on from 2. The second
        // fire comes within 60000 ms of the first and is dropped, which leaves 2 + 1 = 3.
        TriceTrigger frequent = TriceFactory.createTriceTrigger("2", TriceTrigger.eTriggerType.ENTER);
        frequent.setFrequency(60000);
        frequent.attachAction(counter);
        frequent.fire();
        frequent.fire();
        assertEquals(3, runs[0]);
    }

    /** The state the zone takes on a fix at the point, leaving it first if it was inside. */
    static TriceZone.eZoneState stateAt(TriceGeoLocationZonePolygon zone, double latitude, double longitude) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        // The app's own LocationManager is named in full, because the Android class of that name
        // is imported.
        nz.co.rallavo.library.location.LocationManager.getInstance().onLocationChanged(fix);
        // Resetting the state before each update makes the result depend only on this fix, not on
        // the previous assertion.
        zone.mState = TriceZone.eZoneState.OUTSIDE;
        zone.update(0);
        return zone.getState();
    }
}
