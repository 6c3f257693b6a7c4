package nz.co.dradevex.sdk.models.module;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * A module card of an entity, filled by Gson from the "data" array of Modules.
 * JSON: {"type": "image" | "video" | "text" | "price" | "link" | "location" | "audio", "name",
 * "description", "expand_text", "shrink_text", "preview_count", "allow_speaker",
 * "latitude", "longitude", "display_address", "distance_text", "blocks": [ModuleBlock]}
 */
public class Module extends BaseModuleItem {

    @SerializedName("type")
    private String mModuleType;

    @SerializedName("name")
    private String mName;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("expand_text")
    private String mExpandText;

    @SerializedName("shrink_text")
    private String mShrinkText;

    @SerializedName("preview_count")
    private int mPreviewCount;

    @SerializedName("allow_speaker")
    private boolean mAllowSpeaker;

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    @SerializedName("display_address")
    private String mDisplayAddress;

    @SerializedName("distance_text")
    private String mDistanceText;

    @SerializedName("blocks")
    private ArrayList<ModuleBlock> mBlocks;

    /**
     * The entity the module belongs to, set by Modules, not read from JSON.
     */
    private transient Entity mParent;

    public String getType() {
        return mModuleType;
    }

    public String getName() {
        return mName;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getExpandText() {
        return mExpandText;
    }

    public String getShrinkText() {
        return mShrinkText;
    }

    public int getPreviewCount() {
        return mPreviewCount;
    }

    public boolean allowSpeaker() {
        return mAllowSpeaker;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public String getDisplayAddress() {
        return mDisplayAddress;
    }

    public String getDistanceText() {
        return mDistanceText;
    }

    public ArrayList<ModuleBlock> getBlocks() {
        return mBlocks;
    }

    public Entity getParent() {
        return mParent;
    }

    public void setParent(Entity parent) {
        this.mParent = parent;
    }
}
