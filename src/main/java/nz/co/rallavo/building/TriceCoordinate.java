/*
 * Holds an integer x and y read from the JSON keys of the same names, and passes them between
 * Android components as a Parcelable.
 */
package nz.co.rallavo.building;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

class TriceCoordinate implements Parcelable {
    public static final Parcelable.Creator<TriceCoordinate> CREATOR = new Parcelable.Creator<TriceCoordinate>() {
        @Override
        public TriceCoordinate createFromParcel(final Parcel source) {
            return new TriceCoordinate(source);
        }

        @Override
        public TriceCoordinate[] newArray(final int size) {
            return new TriceCoordinate[size];
        }
    };
    @SerializedName("x")
    private int mX;


    @SerializedName("y")
    private int mY;

    /**
     * Builds a coordinate directly from two values, without JSON or a parcel.
     */
    protected TriceCoordinate(int x, int y) {
        mX = x;
        mY = y;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(this.mX);
        dest.writeInt(this.mY);

    }

    /**
     * Reads x then y, the same order writeToParcel writes them; changing one order without the
     * other swaps the values.
     */
    TriceCoordinate(final Parcel in) {
        mX = in.readInt();
        mY = in.readInt();

    }

    public int getX() {
        return mX;
    }

    public int getY() {
        return mY;
    }
}
