/*
 * Carries seven strings about how a page was reached through a Parcel. writeToParcel writes them
 * in one fixed order and the Parcel constructor reads them back in that same order, so a field
 * added or moved must change in both. The fields are set only by that constructor and are exposed
 * through plain getters.
 */
package nz.co.dradevex.sdk.reporting;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * How a page was reached, sent along with its page view: the referrer, the entity, the search
 * that led to it and the modules viewed.
 */
public class ReportingInformation implements Parcelable {

    /**
     * Android looks up a Parcelable's creator by the field name CREATOR, so the name must stay as
     * it is.
     */
    public static final Parcelable.Creator CREATOR = new ReportingInformationCreator();

    private String referrer;
    private String entity;
    private String searchType;
    private String searchKeyword;
    private String searchDistance;
    private String searchPosition;
    private String modulesViewed;

    ReportingInformation(Parcel parcel) {
        // Read in the order writeToParcel writes.
        this.referrer = parcel.readString();
        this.entity = parcel.readString();
        this.searchType = parcel.readString();
        this.searchKeyword = parcel.readString();
        this.searchDistance = parcel.readString();
        this.searchPosition = parcel.readString();
        this.modulesViewed = parcel.readString();
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A null field survives the round trip, since writeString and readString both carry null.
        parcel.writeString(referrer);
        parcel.writeString(entity);
        parcel.writeString(searchType);
        parcel.writeString(searchKeyword);
        parcel.writeString(searchDistance);
        parcel.writeString(searchPosition);
        parcel.writeString(modulesViewed);
    }

    public String getReferrer() {
        return referrer;
    }

    public String getEntity() {
        return entity;
    }

    public String getSearchType() {
        return searchType;
    }

    public String getSearchKeyword() {
        return searchKeyword;
    }

    public String getSearchDistance() {
        return searchDistance;
    }

    public String getSearchPosition() {
        return searchPosition;
    }

    public String getModulesViewed() {
        return modulesViewed;
    }
}
