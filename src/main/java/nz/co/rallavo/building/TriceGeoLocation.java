/*
 * Holds a latitude and longitude, both kept as strings just as the JSON gives them, and parcels
 * them.
 */
package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TriceGeoLocation implements Parcelable {

    public static final Parcelable.Creator<TriceGeoLocation> CREATOR = new Parcelable.Creator<TriceGeoLocation>() {

        @Override
        public TriceGeoLocation createFromParcel(final Parcel source) {
            return new TriceGeoLocation(source);
        }

        @Override
        public TriceGeoLocation[] newArray(final int size) {
            return new TriceGeoLocation[size];
        }

    };
    /**
     * Stored as text; no parsing to numbers happens in this class.
     */
    @SerializedName("latitude")
    private String mLatitude;
    @SerializedName("longitude")
    private String mLongitude;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Latitude is written before longitude, and the Parcel constructor reads them back in that
     * order.
     */
    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(this.mLatitude);
        dest.writeString(this.mLongitude);
    }

    TriceGeoLocation(final Parcel in) {
        mLatitude = in.readString();
        mLongitude = in.readString();
    }
}
