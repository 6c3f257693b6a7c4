/*
 * Describes one ticket a user holds: the ticket, its scan image, purchase count, date, admission
 * flag and event details, all read by Gson, with the class also usable as a BaseModuleItem.
 * writeToParcel and the Parcel constructor exchange six values in one fixed order. TicketInfo and
 * EventDetails are nested as Parcelables, and the date is stored as epoch milliseconds with -1 for
 * none.
 */
package nz.co.dradevex.sdk.models.ticket;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;

public class TicketUserInfo extends BaseModuleItem implements Parcelable {

    @SerializedName("ticket")
    private TicketInfo mTicketInfo;

    @SerializedName("scan_image")
    private String mTicketQRCodeImage;

    @SerializedName("purchase_count")
    private String mPurchaseCount;

    @SerializedName("date_instance")
    private Date mDateInstance;

    /**
     * Kept as the raw string from the response; isGeneralAdmission turns it into a boolean.
     */
    @SerializedName("ga")
    private String mIsGeneralAdmission;

    @SerializedName("event_details")
    private EventDetails mEventDetails;

    public static final Parcelable.Creator<TicketUserInfo> CREATOR
            = new Parcelable.Creator<TicketUserInfo>() {
        public TicketUserInfo createFromParcel(Parcel in) {
            return new TicketUserInfo(in);
        }

        public TicketUserInfo[] newArray(int size) {
            return new TicketUserInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Each write has a matching read at the same place in the Parcel constructor; adding,
        // removing or swapping one without the other shifts every later value.
        parcel.writeParcelable(mTicketInfo, i);
        parcel.writeString(mTicketQRCodeImage);
        parcel.writeString(mPurchaseCount);
        parcel.writeLong(parseDateInstance(mDateInstance));
        parcel.writeParcelable(mEventDetails, i);
        parcel.writeString(mIsGeneralAdmission);
    }

    TicketUserInfo(Parcel parcel) {
        // readParcelable finds the nested class by the name stored in the parcel, through the
        // given class loader, and yields null if null was written.
        this.mTicketInfo = parcel.readParcelable(EventDetails.class.getClassLoader());
        this.mTicketQRCodeImage = parcel.readString();
        this.mPurchaseCount = parcel.readString();
        long date = parcel.readLong();
        // -1 is the marker writeToParcel puts for a missing date.
        this.mDateInstance = date != -1 ? new Date(date) : null;
        this.mEventDetails = parcel.readParcelable(EventDetails.class.getClassLoader());
        this.mIsGeneralAdmission = parcel.readString();
    }

    public TicketInfo getTicketInfo() {
        return mTicketInfo;
    }

    public String getTicketQRCodeImage() {
        return mTicketQRCodeImage;
    }

    public String getPurchaseCount() {
        return mPurchaseCount;
    }

    public Date getDateInstance() {
        return mDateInstance;
    }

    public EventDetails getEventDetails() {
        return mEventDetails;
    }

    /**
     * True only for the exact string "1"; null, "0", "true" or any other value give false.
     */
    public boolean isGeneralAdmission() {
        return "1".equals(mIsGeneralAdmission);
    }

    /**
     * Converts Date instance to long, -1 when there is no date
     */
    private long parseDateInstance(Date date) {
        return date != null ? date.getTime() : -1;
    }
}
