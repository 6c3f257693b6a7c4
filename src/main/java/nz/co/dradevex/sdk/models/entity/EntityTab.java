package nz.co.dradevex.sdk.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * One tab of an organization entity.
 * JSON: {"key": "about" | "stories", "label": "<title>", "default": true | false}
 */
public class EntityTab {

    @SerializedName("key")
    String mKey;

    @SerializedName("label")
    String mLabel;

    @SerializedName("default")
    boolean mDefault;

    public boolean getDefault() {
        return mDefault;
    }

    public String getKey() {
        return mKey;
    }

    public String getLabel() {
        return mLabel;
    }
}
