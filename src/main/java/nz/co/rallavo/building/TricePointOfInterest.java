/*
 * Represents a marker on a floor: its uid, name, type, icon URL, coordinates, the uid of a room it
 * sits in, and attached custom data. The manager parses lists of these through arrayListType. The
 * Parcel form carries uid, name, type, icon URL, coordinates and custom data, with the last two
 * nested as Parcelables.
 */
package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

import nz.co.rallavo.zone.TriceCustomData;

public class TricePointOfInterest implements Parcelable {
    /**
     * Captures the generic type ArrayList<TricePointOfInterest> so that Gson can build a typed
     * list despite erasure.
     */
    protected static Type arrayListType = new TypeToken<ArrayList<TricePointOfInterest>>() {
    }.getType();
    public static final Creator<TricePointOfInterest> CREATOR = new Creator<TricePointOfInterest>() {
        @Override
        public TricePointOfInterest createFromParcel(final Parcel source) {
            return new TricePointOfInterest(source);
        }

        @Override
        public TricePointOfInterest[] newArray(final int size) {
            return new TricePointOfInterest[size];
        }
    };
    @SerializedName("inside_room_uid")
    protected String mRoomUid;

    /**
     * Has no JSON key and is initialized to a new TriceCustomData.
     */
    private TriceCustomData mCustomData = new TriceCustomData();

    @SerializedName("marker_uid")
    protected String mUid;
    @SerializedName("name")
    protected String mName;

    @SerializedName("type")
    protected String mType;

    @SerializedName("marker_icon_url")
    protected String mIconUrl;

    @SerializedName("coordinates")
    protected TriceCoordinate mCoordinates;

    /**
     * No-argument constructor for package and subclass use, leaving the JSON-mapped fields null.
     */
    protected TricePointOfInterest() {

    }

    /**
     * Reads in the order writeToParcel writes; the two nested objects are read with their own
     * class loaders.
     */
    TricePointOfInterest(final Parcel in) {
        mUid = in.readString();
        mName = in.readString();
        mType = in.readString();
        mIconUrl = in.readString();
        mCoordinates = in.readParcelable(TriceCoordinate.class.getClassLoader());
        mCustomData = in.readParcelable(TriceCustomData.class.getClassLoader());

    }


    public String getIcon() {
        return mIconUrl;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mType;
    }

    /**
     * Both coordinate getters require mCoordinates to be set.
     */
    public int getX() {
        return mCoordinates.getX();
    }

    public int getY() {
        return mCoordinates.getY();
    }

    public String getUid() {
        return mUid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mUid);
        dest.writeString(this.mName);
        dest.writeString(this.mType);
        dest.writeString(this.mIconUrl);
        dest.writeParcelable(this.mCoordinates, flags);
        dest.writeParcelable(mCustomData, flags);
    }

    public TriceCustomData getCustomData() {
        return mCustomData;
    }
}
