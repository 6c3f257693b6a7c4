/*
 * Rebuilds recent search entries from a Parcel through the Parcel constructor, and makes arrays of
 * the requested size filled with nulls.
 */
package nz.co.rallavo.location.activity;

import android.os.Parcel;
import android.os.Parcelable;

final class RecentSearchedPointOfInterestCreator implements Parcelable.Creator<RecentSearchedPointOfInterest>
{
	@Override
	public RecentSearchedPointOfInterest createFromParcel(Parcel parcel)
	{
		return new RecentSearchedPointOfInterest(parcel);
	}

	@Override
	public RecentSearchedPointOfInterest[] newArray(int i)
	{
		return new RecentSearchedPointOfInterest[i];
	}
}
