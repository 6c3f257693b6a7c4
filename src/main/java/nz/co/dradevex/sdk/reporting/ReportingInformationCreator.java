/*
 * Raw Parcelable.Creator for ReportingInformation: the framework-facing createFromParcel and
 * newArray return Object and delegate to typed methods that build from a Parcel or allocate an
 * array.
 */
package nz.co.dradevex.sdk.reporting;

import android.os.Parcel;
import android.os.Parcelable;

final class ReportingInformationCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel parcel) {
        return createReportingInformation(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return newReportingInformationArray(size);
    }

    public ReportingInformation createReportingInformation(Parcel parcel) {
        return new ReportingInformation(parcel);
    }

    public ReportingInformation[] newReportingInformationArray(int size) {
        return new ReportingInformation[size];
    }


}
