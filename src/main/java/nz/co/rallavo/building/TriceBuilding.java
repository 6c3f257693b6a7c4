package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Represents a group of {@link TriceFloor}s which make up a
 * reality-world structure.
 * <p>
 * Implements the {@link Parcelable} interface.
 */
public class TriceBuilding implements Parcelable
{
    /**
     * Used in cases where we need access to a Type object to access the
     * type info on generics.
     */
    protected static Type arrayListType = new
    TypeToken<ArrayList<TriceBuilding>>(){}.getType();

    /**
     * Unique ID used to identify a building.
     */
    @SerializedName("building_uid")
    private String mUid;

    /**
     * Full name of an building.
     */
    @SerializedName("name")
    private String mName;

    /**
     * Description retrieved from a TriceBuilding server.
     */
    @SerializedName("description")
    private String mDescription;

    /**
     * Represents the URL of a thumbnail image representing
     * a building.
     */
    @SerializedName("url")
    private String mThumbnail;

    /**
     * The {@link TriceAddress} data of where the building is located (suburb,
     * city, region, postcode etc...)
     */
    @SerializedName("address")
    private TriceAddress mAddress;

    /**
     * Filled only by Gson. writeToParcel skips it, so it is null after a parcel round trip.
     */
    @SerializedName("geo")
    private TriceGeoLocation mGeoLocation;

    @SerializedName("floors")
    protected List<TriceFloor> mFloors;

    public String getUid()
    {
        return mUid;
    }

    public String getName()
    {
        return mName;
    }

    public String getThumbnail()
    {
        return mThumbnail;
    }

    public TriceAddress getAddress()
    {
        return mAddress;
    }

    public List<TriceFloor> getFloors() { return mFloors; }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * The write order must match the read order in TriceBuilding(Parcel) exactly. Reordering
     * either side shifts every later field.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(mUid);
        out.writeString(mName);
        out.writeString(mDescription);
        out.writeString(mThumbnail);
        out.writeParcelable(mAddress, flags);
        // Read back in the constructor with TriceFloor's class loader into a fresh list.
        out.writeList(mFloors);
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<TriceBuilding> CREATOR
        = new Parcelable.Creator<TriceBuilding>() {
        public TriceBuilding createFromParcel(Parcel in)
        {
            return new TriceBuilding(in);
        }

        @Override
        public TriceBuilding[] newArray(int size)
        {
            return new TriceBuilding[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to retrieve data from
     * a Parcel.
     * @param in Parcel instance.
     */
    TriceBuilding(Parcel in)
    {
        mUid = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mThumbnail = in.readString();
        mAddress = in.readParcelable(TriceAddress.class.getClassLoader());
        // A new list is always created, so mFloors is never null after unparceling.
        mFloors = new ArrayList<TriceFloor>();
        in.readList(mFloors, TriceFloor.class.getClassLoader());
    }
}
