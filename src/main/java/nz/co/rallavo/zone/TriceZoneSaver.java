/*
 * Persists trice zones as JSON in Android shared preferences and restores them, keeping one array
 * per zone subclass under its own key. The constructor loads the stored zones into a map, keyed by
 * UID for remote zones and by service ID otherwise, then writes back only the remote ones.
 * loadZones rebuilds the stored remote zones with fresh notification actions and hands each to the
 * geolocation manager or the beacon plugin. updateZone carries entered time, state, dwell time and
 * trigger fire times from a stored zone onto a refreshed one. Gson sees only fields marked with
 * Expose, so timers, callbacks, timeout delay, last update and distance are never stored.
 */
package nz.co.rallavo.zone;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import nz.co.rallavo.utils.TriceLog;
import nz.co.rallavo.zone.action.TriceNotificationAction;

class TriceZoneSaver {

    private static final String TAG = TriceZoneSaver.class.getSimpleName();
    /**
     * Each zone subclass goes under its own key so Gson can read it back with the matching
     * concrete list type below. All three keys live in the preferences file named by TRICE_ZONES.
     */
    private static final String TRICE_BEACON_ZONES = "trice_beacon_zones";
    private static final String TRICE_GEORADIUS_ZONES = "trice_georadius_zones";
    private static final String TRICE_GEOPOLYGON_ZONES = "trice_geopolygon_zones";
    private static final String TRICE_ZONES = "trice_zones";

    /**
     * The stored JSON carries no type tag, so these concrete list types are what let Gson build
     * the right zone subclass on reading.
     */
    protected Type mTriceBeaconZoneArrayType = new TypeToken<ArrayList<TriceBeaconProximityZone>>(){}.getType();
    protected Type mTriceGeoRadiusZoneArrayType = new TypeToken<ArrayList<TriceGeoLocationZoneRadius>>(){}.getType();
    protected Type mTriceGeoPolygonZoneArrayType = new TypeToken<ArrayList<TriceGeoLocationZonePolygon>>(){}.getType();

    /**
     * On a key collision, the zone read later replaces the earlier one.
     */
    private HashMap<String, TriceZone> mTriceZones;
    private Context mContext;

    public TriceZoneSaver(Context context){
        mContext = context;
        mTriceZones = new HashMap<>();
        retrieveZones();
        // With isRemote true, only zones flagged remote are written back, so stored non-remote
        // zones stay in the map but leave preferences.
        saveZones(new ArrayList<>(mTriceZones.values()), true);
    }

    /**
     * When isRemote is true only zones flagged remote are stored; when false every zone is. Each
     * zone is written through a copy, and trigger pruning runs on the copy's trigger list. A zone
     * of any other subclass is skipped.
     */
    public void saveZones(ArrayList<TriceZone> zones, boolean isRemote){
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(TRICE_ZONES, Context.MODE_PRIVATE);
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(LatLng.class, new LatLngAdapter())
                .create();

        ArrayList<TriceBeaconProximityZone> beaconProximityZones = new ArrayList<>();
        ArrayList<TriceGeoLocationZoneRadius> geoLocationZoneRadii = new ArrayList<>();
        ArrayList<TriceGeoLocationZonePolygon> geoLocationZonePolygons = new ArrayList<>();

        for(TriceZone zone : zones){
            if(isRemote && zone.mIsRemoteZone || !isRemote) {
                TriceZone zoneToWrite = null;

                if (zone instanceof TriceBeaconProximityZone) {
                    zoneToWrite = new TriceBeaconProximityZone((TriceBeaconProximityZone) zone);
                    beaconProximityZones.add((TriceBeaconProximityZone) zoneToWrite);
                } else if (zone instanceof  TriceGeoLocationZoneRadius) {
                    zoneToWrite = new TriceGeoLocationZoneRadius((TriceGeoLocationZoneRadius) zone);
                    geoLocationZoneRadii.add((TriceGeoLocationZoneRadius) zoneToWrite);
                } else if (zone instanceof  TriceGeoLocationZonePolygon) {
                    zoneToWrite = new TriceGeoLocationZonePolygon((TriceGeoLocationZonePolygon) zone);
                    geoLocationZonePolygons.add((TriceGeoLocationZonePolygon) zoneToWrite);
                }

                if(zoneToWrite != null) {

                    // Notification actions are attached to the copy's trigger at the same index,
                    // so this relies on the copy listing its triggers in the source's order. Other
                    // action types are not stored, because retrieval can only rebuild notification
                    // actions.
                    for(int i = 0; i < zone.getTriggers().size(); i++) {
                        for (TriceAction action : zone.getTriggers().get(i).getAction()) {
                            if (action instanceof TriceNotificationAction) {
                                zoneToWrite.getTriggers().get(i).attachAction(action);
                            }
                        }
                    }

                    // Only triggers that carry an action are stored
                    Iterator<TriceTrigger> it = zoneToWrite.getTriggers().iterator();
                    // A trigger whose only actions were of other types ends up with no actions
                    // here and is dropped.
                    while (it.hasNext())
                        if (it.next().getAction().isEmpty())
                            it.remove();

                    TriceLog.d(TAG, "Save zone UUID=" + zone.mUid + " Offline ID=" + zone.mServiceId);
                }
            }
        }

        // An empty list is written as [], which replaces that key's earlier contents.
        String stringJson = gson.toJson(beaconProximityZones);
        sharedPreferences.edit().putString(TRICE_BEACON_ZONES, stringJson).apply();
        TriceLog.d(TAG, stringJson);
        stringJson = gson.toJson(geoLocationZoneRadii);
        sharedPreferences.edit().putString(TRICE_GEORADIUS_ZONES, stringJson).apply();
        TriceLog.d(TAG, stringJson);
        stringJson = gson.toJson(geoLocationZonePolygons);
        sharedPreferences.edit().putString(TRICE_GEOPOLYGON_ZONES, stringJson).apply();
        TriceLog.d(TAG, stringJson);
    }

    /**
     * Rebuilds the map from the three stored arrays; a missing key reads as [] and yields no
     * zones. Beacon zones are read first, then radius, then polygon, so on a duplicate map key the
     * later one wins.
     */
    public void retrieveZones(){
        mTriceZones.clear();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(TRICE_ZONES, Context.MODE_PRIVATE);
        // Every stored action is read through the notification deserializer, so actions come back
        // holding only their message.
        Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
                .registerTypeAdapter(TriceAction.class, new TriceNotificationActionDeserializer())
                .registerTypeAdapter(LatLng.class, new LatLngAdapter())
                .create();

        ArrayList<TriceZone> zones = new ArrayList<>();

        String stringJson = sharedPreferences.getString(TRICE_BEACON_ZONES, "[]");
        List<TriceBeaconProximityZone> list = gson.fromJson(stringJson, mTriceBeaconZoneArrayType);
        zones.addAll(list);

        stringJson = sharedPreferences.getString(TRICE_GEORADIUS_ZONES, "[]");
        List<TriceGeoLocationZoneRadius> listRadius = gson.fromJson(stringJson, mTriceGeoRadiusZoneArrayType);
        zones.addAll(listRadius);

        stringJson = sharedPreferences.getString(TRICE_GEOPOLYGON_ZONES, "[]");
        List<TriceGeoLocationZonePolygon> listPolygon = gson.fromJson(stringJson, mTriceGeoPolygonZoneArrayType);
        zones.addAll(listPolygon);

        for (TriceZone zone : zones) {
            TriceLog.d(TAG, "retrieveZone UUID=" + zone.mUid + " Offline ID=" + zone.mServiceId);
            // These keys match the lookups in updateZone. A local zone whose service ID is still
            // -1 is keyed as "-1".
            if(zone.mIsRemoteZone)
                mTriceZones.put(zone.mUid, zone);
            else
                mTriceZones.put(Integer.toString(zone.mServiceId), zone);
        }
    }

    /**
     * Only carries stored state onto each zone; the zones are not added to the map or saved.
     */
    public void updateZones(ArrayList<TriceZone> zones){

        for(TriceZone zone : zones)
            updateZone(zone);
    }

    /**
     * Registers a fresh copy of each stored remote zone with its manager. Local zones are skipped,
     * as are beacon zones when no beacon plugin is given. Copies start OUTSIDE with zero entered
     * and dwell time, so restored zones begin a new lifecycle.
     */
    public void loadZones(GeoLocationZoneManager geoZoneManager, BeaconProximityPlugin beaconProximityPlugin,
                          Class<?> broadcastActivity, int notificationRequestCode, int notificationFlags) {

        for (TriceZone zone : mTriceZones.values()) {

            if(zone.mIsRemoteZone) {

                TriceZone newZone = null;
                if (zone instanceof TriceGeoLocationZonePolygon)
                    newZone = new TriceGeoLocationZonePolygon((TriceGeoLocationZonePolygon) zone);
                else if (zone instanceof TriceGeoLocationZoneRadius)
                    newZone = new TriceGeoLocationZoneRadius((TriceGeoLocationZoneRadius) zone);
                else if (zone instanceof TriceBeaconProximityZone && beaconProximityPlugin != null)
                    newZone = new TriceBeaconProximityZone((TriceBeaconProximityZone) zone);

                if (newZone != null) {
                    newZone.mState = TriceZone.eZoneState.OUTSIDE;
                    newZone.mEnteredTime = 0;
                    newZone.mDwellTime = 0;

                    // Stored triggers are matched to the copy's triggers by UID. Each stored
                    // action becomes a notification action whose intent opens broadcastActivity
                    // with the given request code and flags. The cast holds because retrieval only
                    // ever builds notification actions.
                    for (int i = 0; i < zone.getTriggers().size(); i++) {
                        TriceTrigger trigger = newZone.getTriggerByUid(zone.getTriggers().get(i).getUid());

                        if (trigger != null) {
                            for (TriceAction action : zone.getTriggers().get(i).getAction()) {
                                trigger.attachAction(new TriceNotificationAction(mContext,
                                        ((TriceNotificationAction) action).getMessage(),
                                        new Intent(mContext, broadcastActivity),
                                        notificationRequestCode, notificationFlags));
                            }

                            // Custom data is carried over from the stored trigger to the copy's
                            // trigger.
                            trigger.mCustomData = zone.getTriggers().get(i).getCustomData();
                        }
                    }

                    // Any copy that is not a geolocation zone here is a beacon zone, which is only
                    // built when the plugin is non-null.
                    if (newZone instanceof TriceGeoLocationZonePolygon ||
                            newZone instanceof TriceGeoLocationZoneRadius) {
                        TriceGeoLocationZone geoZone = (TriceGeoLocationZone) newZone;
                        geoZoneManager.addZone(geoZone);
                    } else {
                        TriceBeaconProximityZone beaconZone = (TriceBeaconProximityZone) newZone;
                        beaconProximityPlugin.addZone(beaconZone);
                    }
                }
            }
        }
    }

    /**
     * Looks up the stored zone by UID when the new zone is remote, else by service ID. It copies
     * entered time, state, dwell time and each trigger's last fire time, matched by UID, onto the
     * new zone. With no stored match, the new zone is left unchanged.
     */
    public void updateZone(TriceZone newZone){
        TriceZone oldZone = null;

        if(!newZone.mIsRemoteZone && mTriceZones.containsKey(Integer.toString(newZone.mServiceId)))
            oldZone = mTriceZones.get(Integer.toString(newZone.mServiceId));
        else if(newZone.mIsRemoteZone)
            oldZone = mTriceZones.get(newZone.getUid());

        if(oldZone != null) {
            TriceLog.d(TAG, "updateZone=" + newZone.getUid());
            newZone.mEnteredTime = oldZone.mEnteredTime;
            newZone.mState = oldZone.mState;
            newZone.mDwellTime = oldZone.mDwellTime;

            for(TriceTrigger trigger : newZone.getTriggers()){
                TriceTrigger oldTrigger = oldZone.getTriggerByUid(trigger.getUid());

                if(oldTrigger != null)
                    trigger.mLastTriggerFired = oldTrigger.mLastTriggerFired;
            }
        }
    }

    /**
     * Empties the map and resets all four keys to [], including one named like the preferences
     * file itself.
     */
    public void clear() {
        mTriceZones.clear();
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(TRICE_ZONES, Context.MODE_PRIVATE);
        sharedPreferences.edit().putString(TRICE_ZONES, "[]").apply();
        sharedPreferences.edit().putString(TRICE_BEACON_ZONES, "[]").apply();
        sharedPreferences.edit().putString(TRICE_GEORADIUS_ZONES, "[]").apply();
        sharedPreferences.edit().putString(TRICE_GEOPOLYGON_ZONES, "[]").apply();
    }

    /**
     * LatLng's fields carry no @Expose, so a polygon's points are kept as [latitude, longitude].
     */
    static class LatLngAdapter implements JsonSerializer<LatLng>, JsonDeserializer<LatLng> {

        @Override
        public JsonElement serialize(LatLng point, Type typeOfSrc, JsonSerializationContext context) {
            // For example, a point at latitude 1.5, longitude 2.5 is stored as [1.5,2.5];
            // deserialize reads index 0 as latitude and index 1 as longitude.
            JsonArray coordinates = new JsonArray();
            coordinates.add(point.latitude);
            coordinates.add(point.longitude);
            return coordinates;
        }

        @Override
        public LatLng deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            JsonArray coordinates = json.getAsJsonArray();
            return new LatLng(coordinates.get(0).getAsDouble(), coordinates.get(1).getAsDouble());
        }
    }

    static class TriceNotificationActionDeserializer implements JsonDeserializer<TriceNotificationAction>{

        @Override
        public TriceNotificationAction deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
            // Only the message is restored; context and intent are null and both codes are -1
            // until loadZones builds a complete action. A stored action without a message field
            // fails here.
            JsonObject jsonObject = json.getAsJsonObject();

            String message = jsonObject.get("message").getAsString();
            return new TriceNotificationAction(null, message, null, -1, -1);
        }
    }
}
