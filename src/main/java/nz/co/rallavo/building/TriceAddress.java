/*
 * Holds a building's address as five strings that Gson fills from the JSON keys in the
 * annotations, and carries it through a Parcel by writing and reading those strings in one fixed
 * order.
 */
package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * Where a building is located, as the server sends it under "address".
 */
public class TriceAddress implements Parcelable {

    /**
     * Android looks up this static CREATOR to rebuild the object from a Parcel; newArray only
     * sizes the array, leaving its slots null.
     */
    public static final Parcelable.Creator<TriceAddress> CREATOR = new Parcelable.Creator<TriceAddress>() {

        @Override
        public TriceAddress createFromParcel(final Parcel source) {
            return new TriceAddress(source);
        }

        @Override
        public TriceAddress[] newArray(final int size) {
            return new TriceAddress[size];
        }
    };

    @SerializedName("street")
    private String mStreet;
    @SerializedName("suburb")
    private String mSuburb;
    @SerializedName("city")
    private String mCity;
    @SerializedName("region")
    private String mRegion;
    @SerializedName("postcode")
    private String mPostcode;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order in step with the Parcel constructor.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(mStreet);
        dest.writeString(mSuburb);
        dest.writeString(mCity);
        dest.writeString(mRegion);
        dest.writeString(mPostcode);
    }

    /**
     * Reads in the order writeToParcel wrote, street first and postcode last; a null string comes
     * back as null.
     */
    TriceAddress(final Parcel in) {
        mStreet = in.readString();
        mSuburb = in.readString();
        mCity = in.readString();
        mRegion = in.readString();
        mPostcode = in.readString();
    }
}
