/*
 * Carries an event's start date and identifier, filled by Gson from the "start_date" and "uid"
 * keys and passed between Android components as a Parcelable. The parcel holds the date as epoch
 * milliseconds, or -1 when there is none, followed by the identifier, and the Parcel constructor
 * reads them back in that same order.
 */
package nz.co.dradevex.sdk.models.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class EventDetails implements Parcelable{

    @SerializedName("start_date")
    private Date mStartDate;

    @SerializedName("uid")
    private String mUid;

    /**
     * Framework entry point that rebuilds instances through the package-private Parcel constructor
     * and allocates typed arrays.
     */
    public static final Parcelable.Creator<EventDetails> CREATOR
            = new Parcelable.Creator<EventDetails>() {
        public EventDetails createFromParcel(Parcel in) {
            return new EventDetails(in);
        }

        public EventDetails[] newArray(int size) {
            return new EventDetails[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Field order here must match the reads in the Parcel constructor, with the date first as
        // a long.
        parcel.writeLong(parseDateInstance(mStartDate));
        parcel.writeString(mUid);
    }

    EventDetails(Parcel parcel) {
        long date = parcel.readLong();
        // -1 is the marker writeToParcel puts for a missing date.
        this.mStartDate = date != -1 ? new Date(date) : null;
        this.mUid = parcel.readString();
    }

    public Date getStartDate() {
        return mStartDate;
    }

    public String getUid() {
        return mUid;
    }

    /**
     * Converts Date instance to long, -1 when there is no date
     */
    private long parseDateInstance(Date date) {
        return date != null ? date.getTime() : -1;
    }
}
