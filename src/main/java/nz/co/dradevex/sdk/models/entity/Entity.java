/*
 * Holds one organization, exhibit or story as Gson reads it from the API, with nested types for
 * the attributes, tour placement and links blocks. Gson fills the annotated fields directly, so
 * any key missing from the JSON leaves null, 0 or false, and the getters return those values as
 * they are. To cross between screens, the entity is written to a Parcel as its own JSON followed
 * by the transient parent tour name, and CREATOR rebuilds it through Gson in that same order. The
 * image getters reach into the nested Links and need those blocks present, while getEmbededParent
 * tolerates a missing _embed.
 */
package nz.co.dradevex.sdk.models.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.models.ImageLinks;

/**
 * An organization, exhibit or story, filled by Gson and passed between screens as a Parcelable.
 * JSON: {"uid", "name", "type": "organization" | "exhibit" | "story", "group_type" ("tour" for a
 * tour), "custom_type", "story_count", "module_count", "group_count", "feature_flag",
 * "like_count_locale", "preserve_original_image",
 * "attributes": {"image_cover_caption", "other_groups": {"artist"},
 *                "locale": {"tabs": [EntityTab], "tour": {"index", "position", "color": "#rrggbb"}}},
 * "_links": {"modules", "exhibit", "story", "image_background",
 *            "image_profile": ImageLinks, "image_cover": ImageLinks},
 * "_embed": EntityEmbed}
 */
public class Entity extends BaseModuleItem implements Parcelable {

    @SerializedName("uid")
    private String mUid;

    @SerializedName("name")
    private String mName;

    @SerializedName("type")
    private String mEntityType;

    @SerializedName("group_type")
    private String mGroupType;

    @SerializedName("custom_type")
    private String mCustomType;

    /**
     * Count fields read 0 when their key is absent; StoryModuleRenderer shows the story count as a
     * subtitle only when it is above 0.
     */
    @SerializedName("story_count")
    private int mStoryCount;

    @SerializedName("module_count")
    private int mModuleCount;

    @SerializedName("group_count")
    private int mGroupCount;

    @SerializedName("feature_flag")
    private int mFeatureFlag;

    @SerializedName("like_count_locale")
    private String mLikeCountLocale;

    /**
     * False when absent; when true, StoryModuleRenderer fits the image centered instead of
     * cropping it.
     */
    @SerializedName("preserve_original_image")
    private boolean mPreserveOriginalImage;

    @SerializedName("attributes")
    private Attributes mAttributes;

    @SerializedName("_links")
    private Links mLinks;

    @SerializedName("_embed")
    private EntityEmbed mEmbed;

    /**
     * Set on the stops of a tour, not read from JSON.
     */
    private transient String mParentTourName;

    /**
     * Reads in the order writeToParcel writes: the JSON first, then the parent tour name, which
     * Gson leaves out because the field is transient.
     */
    public static final Parcelable.Creator<Entity> CREATOR
            = new Parcelable.Creator<Entity>() {
        public Entity createFromParcel(Parcel in) {
            // Gson builds a new Entity from the JSON, so nested Attributes, Links and the embed
            // come back as fresh objects.
            Entity entity = new Gson().fromJson(in.readString(), Entity.class);
            entity.mParentTourName = in.readString();
            return entity;
        }

        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The entity crosses as its JSON, so every nested field is read back as Gson read it.
        parcel.writeString(new Gson().toJson(this));
        // Written as a second string because Gson skips transient fields; without it, a stop would
        // lose its tour name after crossing screens.
        parcel.writeString(mParentTourName);
    }

    public String getUid() {
        return mUid;
    }

    public String getName() {
        return mName;
    }

    public String getType() {
        return mEntityType;
    }

    public String getGroupType() {
        return mGroupType;
    }

    public String getCustomType() {
        return mCustomType;
    }

    public int getStoryCount() {
        return mStoryCount;
    }

    public int getModuleCount() {
        return mModuleCount;
    }

    public int getGroupCount() {
        return mGroupCount;
    }

    public int getFeatureFlag() {
        return mFeatureFlag;
    }

    public String getLikeCountLocale() {
        return mLikeCountLocale;
    }

    public boolean shouldPreserveOriginalImage() {
        return mPreserveOriginalImage;
    }

    public Attributes getAttributes() {
        return mAttributes;
    }

    public Links getLinks() {
        return mLinks;
    }

    /**
     * Needs both _links and its image_profile block; if either is missing, this throws
     * NullPointerException.
     */
    public String getHighProfile() {
        return mLinks.mImageProfile.getHigh();
    }

    /**
     * Needs both _links and its image_cover block; StoryModuleRenderer calls this instead of
     * getHighProfile when its cover-image flag is set.
     */
    public String getLowCover() {
        return mLinks.mImageCover.getLow();
    }

    public String getImageBackground() {
        return mLinks.mImageBackground;
    }

    /**
     * Returns null when no _embed arrived, so callers can test for a parent without a prior check.
     */
    public Entity getEmbededParent() {
        return (mEmbed == null) ? null : mEmbed.mParent;
    }

    public void setEmbeded(EntityEmbed embed) {
        this.mEmbed = embed;
    }

    /**
     * Needs an embed, from the JSON or set through setEmbeded first; with none, this throws
     * NullPointerException.
     */
    public void setEmbededParent(Entity parent) {
        this.mEmbed.mParent = parent;
    }

    public String getParentTourName() {
        return mParentTourName;
    }

    public void setParentTourName(String parentTourName) {
        this.mParentTourName = parentTourName;
    }

    /**
     * StoryModuleRenderer reads other_groups.artist from this block whenever the story count is 0,
     * so for story cards the block must be present.
     */
    public static class Attributes {

        @SerializedName("image_cover_caption")
        private String mImageCoverCaption;

        @SerializedName("other_groups")
        private OtherGroups mOtherGroups;

        @SerializedName("locale")
        private Locale mLocale;

        public String getImageCoverCaption() {
            return mImageCoverCaption;
        }

        public OtherGroups getOtherGroups() {
            return mOtherGroups;
        }

        public Locale getLocale() {
            return mLocale;
        }
    }

    public static class OtherGroups {

        @SerializedName("artist")
        private String mArtist;

        public String getArtist() {
            return mArtist;
        }
    }

    /**
     * The "locale" block of attributes: the organization's tabs and, for a tour stop, its Tour.
     */
    public static class Locale {

        @SerializedName("tabs")
        private ArrayList<EntityTab> mTabs;

        @SerializedName("tour")
        private Tour mTour;

        public ArrayList<EntityTab> getTabs() {
            return mTabs;
        }

        public Tour getTour() {
            return mTour;
        }
    }

    /**
     * The place of a stop in its tour: the stop number and the "stop n of m" text, both as text.
     */
    public static class Tour {

        @SerializedName("index")
        private String mIndex;

        @SerializedName("position")
        private String mPosition;

        /**
         * Kept as "#rrggbb" text; nothing here parses it.
         */
        @SerializedName("color")
        private String mColor;

        public String getIndex() {
            return mIndex;
        }

        public String getPosition() {
            return mPosition;
        }

        public String getColor() {
            return mColor;
        }
    }

    /**
     * The URLs of the entity's module list, its exhibit and story lists, and its images.
     */
    public static class Links {

        /**
         * Each URL is kept as text and returned unchanged; a missing key gives null.
         */
        @SerializedName("modules")
        private String mModules;

        @SerializedName("exhibit")
        private String mExhibit;

        @SerializedName("story")
        private String mStory;

        /**
         * Entity.getImageBackground reads this field directly, as Links has no getter for it.
         */
        @SerializedName("image_background")
        private String mImageBackground;

        @SerializedName("image_profile")
        private ImageLinks mImageProfile;

        @SerializedName("image_cover")
        private ImageLinks mImageCover;

        public String getModules() {
            return mModules;
        }

        public String getExhibit() {
            return mExhibit;
        }

        public String getStory() {
            return mStory;
        }
    }
}
