/*
 * Carries a recent search entry's uid, name and thumbnail so it can travel in a Parcel.
 * writeToParcel writes the three strings in that order and the Parcel constructor reads them back
 * in the same order, so the two must change together.
 */
package nz.co.rallavo.location.activity;

import android.os.Parcel;
import android.os.Parcelable;

public class RecentSearchedPointOfInterest implements Parcelable
{
	protected String mUid;
	protected String mName;
	protected String mThumbnail;

	public RecentSearchedPointOfInterest(String uid, String name, String thumbnail)
	{
		mUid = uid;
		mName = name;
		mThumbnail = thumbnail;
	}

	@Override
	public int describeContents()
	{
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int i)
	{
		parcel.writeString(mUid);
		parcel.writeString(mName);
		parcel.writeString(mThumbnail);
	}

	public RecentSearchedPointOfInterest(Parcel in)
	{
		mUid = in.readString();
		mName = in.readString();
		mThumbnail = in.readString();
	}

	public static final Parcelable.Creator<RecentSearchedPointOfInterest> CREATOR = new RecentSearchedPointOfInterestCreator();
}
