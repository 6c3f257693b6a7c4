package nz.co.rallavo.zone;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * The Trice custom data is a wrapper around a hashmap object. This allows for the custom data
 * values to be serialized into JSON.
 */
public class TriceCustomData implements Parcelable {

	/** Holds the custom data values. */
	@Expose
	@SerializedName("custom_data")
	protected HashMap<String, String> mHashMapData = new HashMap<String, String>();
	
	public TriceCustomData() {
		mHashMapData = new HashMap<String, String>();
	}
	
	/**
	 * Creates a trice custom data object from a parcel object.
	 * @param in The parcel to create this TriceCustomData object from.
	 */
	TriceCustomData(Parcel in) {
		mHashMapData = new HashMap<String, String>();
		// This must read the same format that writeToParcel writes. String's class loader is
		// enough because keys and values are strings.
		in.readMap(mHashMapData, String.class.getClassLoader());
	}
	
	/**
	 * Gets the custom data values in a hashmap of strings.
	 * @return The hashmap of custom data values.
	 */
	public HashMap<String, String> getCustomData() {
		// Returns the live map, so changes made through it change this object and what gets
		// written to JSON or a parcel.
		return mHashMapData;
	}
	
	/**
	 * Gets the custom data by key.
	 * @param key The key to the data.
	 * @return The data value or null if not present.
	 */
	public String getCustomDataByKey(String key) {
		// Null is returned both for a missing key and for a key stored with a null value.
		if (mHashMapData.containsKey(key)) {
			return mHashMapData.get(key);
		}
		
		return null;
	}
	
	/**
	 * Adds a custom data entry to the custom data.
	 * @param key The key to add this item with.
	 * @param data The data to be stored.
	 */
	public void addCustomData(String key, String data) {
		mHashMapData.put(key, data);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Creates the parcelable for the TriceCustomData.
	 */
	public static final Parcelable.Creator<TriceCustomData> CREATOR =
			new Parcelable.Creator<TriceCustomData>() 
	{
		
		@Override
		public TriceCustomData createFromParcel(Parcel source) {
			return new TriceCustomData(source);
		}

		@Override
		public TriceCustomData[] newArray(int size) {
			return new TriceCustomData[size];
		}
	};

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Keep in step with the Parcel constructor, which reads this map back.
		dest.writeMap(mHashMapData);
	}
}
