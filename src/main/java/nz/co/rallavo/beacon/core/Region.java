/*
 * Describes which beacons to watch: an identifier and a proximity UUID, optionally narrowed to one
 * major and minor. Major and minor of -1 mean any value. Only the four-argument constructor sets
 * mFiltered. The Parcel form is written and read in the same order: id, UUID, minor, major, flag.
 */
package nz.co.rallavo.beacon.core;

import android.os.Parcel;
import android.os.Parcelable;

public class Region implements Parcelable {

    private String mId;
    private String mProximityUuid;
    private int mMajor = -1;
    private int mMinor = -1;
    /**
     * Sent through the Parcel as the byte 1 or 0.
     */
    protected boolean mFiltered = false;

    public Region(String id, String proximityUuid) {
        mId = id;
        mProximityUuid = proximityUuid;
    }

    public Region(String id, String proximityUUid, int major, int minor){
        mId = id;
        mProximityUuid = proximityUUid;
        mMajor = major;
        mMinor = minor;
        mFiltered = true;
    }

    Region(Parcel in) {
        mId = in.readString();
        mProximityUuid = in.readString();
        // Minor is read before major to mirror writeToParcel. Changing the order on only one side
        // would swap the two values.
        mMinor = in.readInt();
        mMajor = in.readInt();
        mFiltered = in.readByte() != 0;
    }

    public int getMajor(){
        return mMajor;
    }

    public int getMinor(){
        return mMinor;
    }

    public String getIdentifier() {
        return mId;
    }

    public String getProximityUuid() {
        return mProximityUuid;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mId);
        parcel.writeString(mProximityUuid);
        parcel.writeInt(mMinor);
        parcel.writeInt(mMajor);
        parcel.writeByte((byte) (mFiltered ? 1 : 0));
    }

    public static final Creator<Region> CREATOR = new Creator<Region>() {
        @Override
        public Region createFromParcel(Parcel in) {
            return new Region(in);
        }

        @Override
        public Region[] newArray(int size) {
            return new Region[size];
        }
    };
}
