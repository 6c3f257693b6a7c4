package nz.co.rallavo.zone;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * This is a class used by GSON to construct a zone that is received from trice.
 * <p/>
 * There are differences with the zone that are received than the framework. So this class is used
 * to convert and map it into proper zones that can be processed correctly by the framework.
 */
class RemoteZone {

    /**
     * A static type used for parsing the JSON text.
     */
    private static Type mArrayListType = new TypeToken<ArrayList<RemoteZone>>() {
    }.getType();

    /**
     * A constant that represents the proximity zone.
     */
    public static final String PROXIMITY = "Beacon Proximity";

    /**
     * A constant that represents the zone being location based.
     */
    public static final String GEOLOCATION = "Geolocation";

    /**
     * A constant that represents the zone being a radius.
     */
    public static final String RADIUS = "Radius";

    /**
     * A constant that represents the zone being a polygon.
     */
    public static final String POLYGON = "Polygon";

    /**
     * A class used to convert the zone's beacon into a valid one for use.
     */
    class RemoteBeacon {

        /**
         * GSON - The identifier of the beacon.
         */
        @SerializedName("id")
        private int mId;

        /**
         * GSON - The uuid of the beacon.
         */
        @SerializedName("uuid")
        private String mProximityUUID;

        /**
         * GSON - The major of the beacon indicates a group of beacons.
         */
        @SerializedName("major")
        private int mMajor;

        /**
         * GSON - The minor of the beacon identifies a particular beacon in a group of beacons.
         */
        @SerializedName("minor")
        private int mMinor;

        /**
         * returns the major ID of the beacon.
         *
         * @return The major number used to identify the particular set of beacons.
         */
        public int getMajor() {
            return mMajor;
        }

        /**
         * returns the minor ID of the beacon.
         *
         * @return The minor number used to identify a beacon within a group of beacons.
         */
        public int getMinor() {
            return mMinor;
        }

        /**
         * returns the prelimiter UUID of the beacon.
         *
         * @return The UUID used to declare the beacon. This will be the prelimiter UUID
         * as there is no specific proximity code set within the framework.
         */
        public String getProximityUuid() {
            return mProximityUUID;
        }
    }

    /**
     * A class used to convert the zone's trigger in a workable format.
     */
    class Trigger {

        /**
         * GSON - The number of seconds that the user have to dwell within a zone for the trigger
         * to fire.
         */
        @SerializedName("dwell_time")
        private int mDwellTime;

        /**
         * GSON - An action object that represents what to do when the trigger is fired.
         */
        @SerializedName("actions")
        private Actions mActions;

        /**
         * GSON - The limit of the number of times that the trigger can be fired.
         */
        @SerializedName("limit")
        private Integer mLimit;

        /**
         * GSON - The unique identifier of the trigger.
         */
        @SerializedName("trigger_id")
        private String mUid;

        /**
         * GSON - The string event code that represents the event entry, or exit of a zone.
         */
        @SerializedName("event")
        private String mEvent;

        /**
         * GSON - The frequency that the trigger can be fired
         */
        @SerializedName("frequency")
        private int mFrequency;

        /**
         * GSON - The name of the trigger.
         */
        @SerializedName("name")
        private String mName;

        /**
         * @return The type of event to watch for.
         */
        public String getEvent() {
            // Not validated here, so any string from the JSON passes through unchanged.
            return mEvent;
        }

        /**
         * @return The unique identifier of the trigger.
         */
        public String getUid() {
            return mUid;
        }

        /**
         * @return The frequency that this trigger can fire.
         */
        public int getFrequency() {
            return mFrequency;
        }

        /**
         * @return The name of the trigger.
         */
        public String getName() {
            return mName;
        }

        /**
         * @return The object that holds all the actions for this trigger.
         */
        public Actions getAction() {
            return mActions;
        }

        /**
         * @return The number of seconds that the use have to wait in the zone to see if the trigger
         * should fire.
         */
        public int getDwellTime() {
            // Returns 0 when "dwell_time" is missing, because the field is a primitive int.
            return mDwellTime;
        }

        /**
         * @return The limit of the number of times that this trigger can be fired.
         */
        public int getLimit() {
            // A missing or null "limit" is reported as -1.
            return mLimit == null ? -1 : mLimit;
        }

        /**
         * A class used to wrap the actions of the trigger.
         */
        class Actions {

            /**
             * GSON - The data of the linked POI.
             */
            @SerializedName("linked_poi")
            private HashMap<String,String> mCustomData;

            /**
             * GSON - The trigger of the push notification.
             */
            @SerializedName("push_notification")
            private String mPushNotification;

            /**
             * An explicit JSON null for "linked_poi" still overwrites this empty map, which is why
             * getPoiData() checks for null.
             */
            Actions() {
                mCustomData = new HashMap<String,String>();
            }

            /**
             * @return The type of action that is stored within this object.
             */
            public eActionType getType() {
                // Only PUSH_NOTIFICATION is ever produced here. Every other case, including one
                // with only linked POI data, returns null, so callers must handle null.
                eActionType result = null;

                if (mPushNotification != null) {
                    result = eActionType.PUSH_NOTIFICATION;
                }

                return result;
            }

            /**
             * @return The ID of the push notification.
             */
            public String getPushNotification() {
                return mPushNotification;
            }

            public HashMap<String,String> getPoiData(){
                // The fresh empty map is not stored, so writes to it are lost. Otherwise the live
                // map is returned.
                if(mCustomData == null){
                    return new HashMap<String, String>();
                }
                return mCustomData;
            }
        }
    }

    /**
     * The enumeration used to identify the action for a trigger
     * <p/>
     * This holds the actions that currently can be set.
     */
    public enum eActionType {
        /**
         * The trigger calls a web server with the given call back URL.
         */
        URL_CALL_BACK,

        /**
         * The trigger calls a specific POI item (the linked POI).
         */
        LINKED_POI,

        /**
         * The trigger opens up a push notification.
         */
        PUSH_NOTIFICATION
    }

    /**
     * GSON - The unique identifier of the zone.
     */
    @SerializedName("zone_id")
    private String mUid;

    /**
     * GSON - The type of zone.
     */
    @SerializedName("type")
    private String mType;

    /**
     * GSON - The name of the zone.
     */
    @SerializedName("name")
    private String mName;

    /**
     * GSON - The proximity range of the zone.
     */
    @SerializedName("range")
    private String mRange;

    /**
     * GSON - The beacon associated with this zone.
     */
    @SerializedName("beacon")
    private RemoteBeacon mBeacon;

    /**
     * GSON - The triggers associated with this zone.
     */
    @SerializedName("triggers")
    private ArrayList<Trigger> mTriggers;

    /**
     * GSON - The geolocation type of this zone.
     */
    @SerializedName("geolocation_type")
    private String mGeoLocationType;

    /**
     * GSON - The radius of the geolocation zone.
     */
    @SerializedName("radius")
    private double mRadius;

    /**
     * GSON - The GPS latitude of the geolocation zone.
     */
    @SerializedName("latitude")
    private double mLatitude;

    /**
     * GSON - The GPS longitude of the geolocation zone.
     */
    @SerializedName("longitude")
    private double mLongitude;

    /**
     * GSON - The GPS location of the geolocation zone.
     */
    @SerializedName("gps_location")
    private String mGpsLocation;

    /**
     * GSON - The points within the polygon.
     */
    @SerializedName("polygon_points")
    private List<double[]> mPolygonPoints;

    /**
     * @return The type of array used to represent the deserialized version of the JSON text.
     */
    public static Type getArrayType() {
        // The anonymous TypeToken subclass keeps the ArrayList<RemoteZone> element type, which
        // erasure would otherwise lose. Without it, GSON could not build RemoteZone elements when
        // parsing a JSON array.
        return mArrayListType;
    }

    /**
     * @return A list of all the points within the polygon.
     */
    public List<double[]> getPolygonPoints() {
        // Returns null when the JSON has no "polygon_points".
        return mPolygonPoints;
    }

    /**
     * @return The type of action used represent the type of geolocation zone that this is.
     */
    public String getGeoLocationType() {
        // Compare the result against RADIUS or POLYGON. It is null when the JSON has no
        // "geolocation_type".
        return mGeoLocationType;
    }

    /**
     * @return The string representation of the type of zone that we are using.
     */
    public String getType() {
        // Compare the result against PROXIMITY or GEOLOCATION.
        return mType;
    }

    /**
     * @return The GPS latitude of the geolocation zone.
     */
    public double getGpsLatitude() {
        // Numeric fields missing from the JSON stay 0.0, so an absent coordinate cannot be told
        // apart from a real zero.
        return mLatitude;
    }

    /**
     * @return The GPS longitude of the geolocation zone.
     */
    public double getGpsLongitude() {
        return mLongitude;
    }

    /**
     * @return The radius of the geolocation zone.
     */
    public double getRadius() {
        return mRadius;
    }

    /**
     * @return The unique identifier of the geolocation zone.
     */
    public String getUid() {
        return mUid;
    }

    /**
     * @return The name of the zone.
     */
    public String getName() {
        return mName;
    }

    /**
     * @return The proximity range of the beacon.
     */
    public TriceBeaconProximityZone.Proximity getProximity() {
        // "range" is upper-cased and must then match a Proximity constant name exactly. A missing
        // range throws NullPointerException, and an unknown value throws IllegalArgumentException.
        // Locale.ENGLISH keeps the upper-casing independent of the device locale.
        return TriceBeaconProximityZone.Proximity.valueOf(mRange.toUpperCase(Locale.ENGLISH));
    }

    /**
     * @return A list of all the trigger's that this zone has.
     */
    public ArrayList<Trigger> getTriggers() {
        // Returns the live list, or null when the JSON has no "triggers".
        return mTriggers;
    }

    /**
     * @return The nonspecific UUID of the beacon.
     */
    public String getProximityUuid() {
        // These beacon accessors need a "beacon" object in the JSON. Without one, mBeacon is null
        // and they throw.
        return mBeacon.getProximityUuid();
    }

    /**
     * @return The major ID of the beacon.
     */
    public int getMajor() {
        return mBeacon.getMajor();
    }

    /**
     * @return The minor ID of the beacon.
     */
    public int getMinor() {
        return mBeacon.getMinor();
    }
}
