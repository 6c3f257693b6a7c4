/*
 * Wraps the user's ticket list from the "my_tickets" key so it can be passed between components as
 * a Parcelable. writeList stores each TicketUserInfo together with its class name, and
 * readArrayList rebuilds them through that class's loader.
 */
package nz.co.dradevex.sdk.models.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class Tickets implements Parcelable {

    @SerializedName("my_tickets")
    private ArrayList<TicketUserInfo> mTickets;

    public static final Parcelable.Creator<Tickets> CREATOR
            = new Parcelable.Creator<Tickets>() {
        public Tickets createFromParcel(Parcel in) {
            return new Tickets(in);
        }

        public Tickets[] newArray(int size) {
            return new Tickets[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeList(mTickets);
    }

    Tickets(Parcel parcel) {
        // A list written as null comes back as null, not as an empty list.
        this.mTickets = parcel.readArrayList(TicketUserInfo.class.getClassLoader());
    }

    public ArrayList<TicketUserInfo> getTicketsList() {
        return mTickets;
    }
}
