/*
 * Models one floor as parsed from JSON: its uid, name, level, floor-plan image URL, image width
 * and height, and offset from north. It also holds a list of points of interest that carries no
 * JSON key name and is filled by the manager's marker loading. The whole object, list included, is
 * written to and rebuilt from a Parcel.
 */
package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TriceFloor implements Parcelable {
    public static final Creator<TriceFloor> CREATOR = new Creator<TriceFloor>() {
        @Override
        public TriceFloor createFromParcel(final Parcel source) {
            return new TriceFloor(source);
        }

        @Override
        public TriceFloor[] newArray(final int size) {
            return new TriceFloor[size];
        }
    };
    /**
     * Replaced, not appended to, when this floor's markers load.
     */
    List<TricePointOfInterest> mPointsOfInterest = new ArrayList<>();

    @SerializedName("floor_uid")
    protected String mUid;

    @SerializedName("name")
    private String mName;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("floorplan_image_url")
    private String mFloorPlan;

    @SerializedName("floorplan_offset_from_north")
    private double mOffsetFromNorth;

    @SerializedName("floorplan_image_width")
    private int mWidth;

    @SerializedName("floorplan_image_height")
    private int mHeight;

    /**
     * Fields are read in exactly the order writeToParcel writes them, ending with the points of
     * interest, which are read into a new list.
     */
    TriceFloor(final Parcel in) {
        mUid = in.readString();
        mName = in.readString();
        mLevel = in.readInt();
        mFloorPlan = in.readString();
        mOffsetFromNorth = in.readDouble();
        mWidth = in.readInt();
        mHeight = in.readInt();
        mPointsOfInterest = new ArrayList<>();
        in.readList(mPointsOfInterest, TricePointOfInterest.class.getClassLoader());

    }


    public String getUid() {
        return mUid;
    }

    public String getFloorPlan() {
        return mFloorPlan;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns the live list, so changes made by callers show up on the floor.
     */
    public List<TricePointOfInterest> getPointsOfInterest() {
        return mPointsOfInterest;
    }

    public double getOffsetFromNorth() {
        return mOffsetFromNorth;
    }

    public int getLevel() {
        return mLevel;
    }

    public int getWidth() {
        return mWidth;
    }

    public int getHeight() {
        return mHeight;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mUid);
        dest.writeString(this.mName);
        dest.writeInt(this.mLevel);
        dest.writeString(this.mFloorPlan);
        dest.writeDouble(this.mOffsetFromNorth);
        dest.writeInt(this.mWidth);
        dest.writeInt(this.mHeight);
        // Must stay last to match the reading constructor.
        dest.writeList(mPointsOfInterest);
    }
}
