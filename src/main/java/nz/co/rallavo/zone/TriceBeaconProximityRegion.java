package nz.co.rallavo.zone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A data class used to describe and essential attributes about a beacon zone.
 */
public class TriceBeaconProximityRegion {

    /**
     * The UUID of the beacons to listen for.
     */
    @Expose
    @SerializedName("proximity_uuid")
    private String mProximityUuid;

    /**
     * The major number of the beacons to listen for.
     */
    @Expose
    @SerializedName("major")
    private int mMajor = -1;

    /**
     * The minor number of the beacons to listen for.
     */
    @Expose
    @SerializedName("minor")
    private int mMinor = -1;

    /**
     * Creates a TriceBeaconprocimityRegion with the specified identifiers.
     *
     * @param proximityUuid The UUID of the beacons.
     * @param major The major number of the beacons.
     * @param minor The minor number of the beacons.
     */
    public TriceBeaconProximityRegion(String proximityUuid, int major, int minor) {
        // @Expose matters only to a Gson built with excludeFieldsWithoutExposeAnnotation(). Other
        // Gson instances serialize these fields anyway.
        super();
        this.mProximityUuid = proximityUuid;
        // The -1 defaults in the field declarations are always overwritten here. Values are taken
        // as given, with no range check.
        this.mMajor = major;
        this.mMinor = minor;
    }

    /**
     * returns the Major id.
     *
     * @return The major id.
     */
    public int getMajor() {
        return mMajor;
    }

    /**
     * returns the minor id.
     *
     * @return The minor id.
     */
    public int getMinor() {
        return mMinor;
    }

    /**
     * @return The UUID identifier.
     */
    public String getProximityUuid() {
        // Returned exactly as supplied. No format or case normalisation is applied.
        return mProximityUuid;
    }
}
