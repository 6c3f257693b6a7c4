/*
 * Holds a ticket's name and identifier, read by Gson from "name" and "uid" and passed between
 * components as a Parcelable whose parcel is just those two strings in field order.
 */
package nz.co.dradevex.sdk.models.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TicketInfo implements Parcelable {

    @SerializedName("name")
    private String mName;

    @SerializedName("uid")
    private String mUid;

    public static final Parcelable.Creator<TicketInfo> CREATOR
            = new Parcelable.Creator<TicketInfo>() {
        public TicketInfo createFromParcel(Parcel in) {
            return new TicketInfo(in);
        }

        public TicketInfo[] newArray(int size) {
            return new TicketInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The Parcel constructor reads the name first and then the identifier, so these two writes
        // must keep this order.
        parcel.writeString(mName);
        parcel.writeString(mUid);
    }

    TicketInfo(Parcel parcel) {
        this.mName = parcel.readString();
        this.mUid = parcel.readString();
    }

    public String getName() {
        return mName;
    }

    public String getUid() {
        return mUid;
    }
}
