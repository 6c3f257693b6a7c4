package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * A base-level View of a {@link TriceBuilding} instance with shallow
 * references to child-object and essential details about the building.
 * <p>
 * Implements the {@link Parcelable} interface.
 */
public class TriceBuildingBrief implements Parcelable
{
    /**
     * Used in cases where we need access to a Type object to access the
     * type info on generics.
     */
    protected static Type arrayListType = new
        TypeToken<ArrayList<TriceBuildingBrief>>(){}.getType();

    @SerializedName("building_uid")
    protected String mUid;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("url")
    private String mThumbnail;
    @SerializedName("address")
    private TriceAddress mAddress;
    /**
     * Filled only by Gson and not written to the parcel, so it is null after a parcel round trip.
     */
    @SerializedName("geo")
    private TriceGeoLocation mGeoLocation;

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

    @Override
    public int describeContents()
    {
        return 0;
    }

    /**
     * Same order as TriceBuildingBrief(Parcel) reads. Unlike TriceBuilding, no floors are written.
     */
    @Override
    public void writeToParcel(Parcel out, int flags)
    {
        out.writeString(mUid);
        out.writeString(mName);
        out.writeString(mDescription);
        out.writeString(mThumbnail);
        out.writeParcelable(mAddress, flags);
    }

    /**
     * Parcelable creator.
     */
    public static final Parcelable.Creator<TriceBuildingBrief> CREATOR
        = new Parcelable.Creator<TriceBuildingBrief>() {
        public TriceBuildingBrief createFromParcel(Parcel in)
        {
            return new TriceBuildingBrief(in);
        }

        @Override
        public TriceBuildingBrief[] newArray(int size)
        {
            return new TriceBuildingBrief[size];
        }
    };

    /**
     * Constructor used by {@link #CREATOR} to retrieve data from
     * a Parcel.
     * @param in Parcel instance.
     */
    protected TriceBuildingBrief(Parcel in)
    {
        // Fields are read in the exact order writeToParcel wrote them.
        mUid = in.readString();
        mName = in.readString();
        mDescription = in.readString();
        mThumbnail = in.readString();
        // Uses TriceAddress's class loader to match the writeParcelable call in writeToParcel.
        mAddress = in.readParcelable(TriceAddress.class.getClassLoader());
    }
}
