package nz.co.dradevex.sdk.models;

import com.google.gson.annotations.SerializedName;

/**
 * A pair of image URLs in two sizes.
 * JSON: {"low": "<url>", "high": "<url>"}
 */
public class ImageLinks {

    @SerializedName("low")
    private String mLow;

    @SerializedName("high")
    private String mHigh;

    public String getLow() {
        return mLow;
    }

    public String getHigh() {
        return mHigh;
    }
}
