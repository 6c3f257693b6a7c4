/*
 * Holds one block of a module as Gson reads it; each kind of block (text row, image, link, price,
 * video or audio) fills only its own keys and leaves the rest null. The nested BlockLinks holds
 * the block's own URL and its image pair, and the embedded RequestEmbed carries the entity the
 * block refers to. Passing a block between screens writes the whole object as one JSON string and
 * reads it back through Gson, so the links and the embed survive without per-field parcel code.
 */
package nz.co.dradevex.sdk.models.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.models.ImageLinks;
import nz.co.dradevex.sdk.models.RequestEmbed;

/**
 * One block of a module: a text row, image, link, price, video or audio track. Each kind fills
 * only its own keys. Filled by Gson and passed between screens as a Parcelable.
 * JSON: {"title", "description", "body", "row_header", "caption", "position_locale",
 * "link_type": "url" | "entity", "url", "display_text",
 * "price_name", "price_description", "price_locale",
 * "video_type": "youtube" | "vimeo" | "upload", "video_url", "video_upload_url",
 * "video_thumbnail_low", "view_report_link", "duration_locale", "audio_url", "audio_image_low",
 * "_links": {"self", "images": ImageLinks}, "_embed": RequestEmbed}
 */
public class ModuleBlock implements Parcelable {

    /**
     * With no initializers, every field stays null when its key is absent, so callers check only
     * the fields of their block's kind.
     */
    @SerializedName("title")
    private String mTitle;

    @SerializedName("description")
    private String mDescription;

    @SerializedName("body")
    private String mBody;

    @SerializedName("row_header")
    private String mRowHeader;

    @SerializedName("caption")
    private String mCaption;

    @SerializedName("position_locale")
    private String mPositionLocale;

    @SerializedName("link_type")
    private String mLinkType;

    @SerializedName("url")
    private String mUrl;

    @SerializedName("display_text")
    private String mDisplayText;

    @SerializedName("price_name")
    private String mPriceName;

    @SerializedName("price_description")
    private String mPriceDescription;

    @SerializedName("price_locale")
    private String mPriceLocale;

    @SerializedName("video_type")
    private String mVideoType;

    @SerializedName("video_url")
    private String mVideoUrl;

    @SerializedName("video_upload_url")
    private String mVideoUploadUrl;

    @SerializedName("video_thumbnail_low")
    private String mVideoThumbnailLow;

    /**
     * A possible key for BaseFragment.setMediaTag, under which play time is recorded.
     */
    @SerializedName("view_report_link")
    private String mViewReportLink;

    @SerializedName("duration_locale")
    private String mDurationLocale;

    @SerializedName("audio_url")
    private String mAudioUrl;

    @SerializedName("audio_image_low")
    private String mAudioImageLow;

    @SerializedName("_links")
    private BlockLinks mLinks;

    /**
     * Null when the block has no _embed; otherwise RequestEmbed.getEntity gives the entity the
     * block refers to.
     */
    @SerializedName("_embed")
    private RequestEmbed mEmbed;

    /**
     * Reads back the single JSON string; with no transient fields, every field, nested ones
     * included, makes the round trip.
     */
    public static final Parcelable.Creator<ModuleBlock> CREATOR
            = new Parcelable.Creator<ModuleBlock>() {
        public ModuleBlock createFromParcel(Parcel in) {
            return new Gson().fromJson(in.readString(), ModuleBlock.class);
        }

        public ModuleBlock[] newArray(int size) {
            return new ModuleBlock[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because the parcel holds one string and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The block crosses as its JSON, so the links and the embedded entity come back whole.
        parcel.writeString(new Gson().toJson(this));
    }

    public String getTitle() {
        return mTitle;
    }

    public String getDescription() {
        return mDescription;
    }

    public String getBody() {
        return mBody;
    }

    public String getRowHeader() {
        return mRowHeader;
    }

    public String getCaption() {
        return mCaption;
    }

    public String getPositionLocale() {
        return mPositionLocale;
    }

    public String getLinkType() {
        return mLinkType;
    }

    public String getUrl() {
        return mUrl;
    }

    public String getDisplayText() {
        return mDisplayText;
    }

    public String getPriceName() {
        return mPriceName;
    }

    public String getPriceDescription() {
        return mPriceDescription;
    }

    public String getPriceLocale() {
        return mPriceLocale;
    }

    public String getVideoType() {
        return mVideoType;
    }

    public String getVideoUrl() {
        return mVideoUrl;
    }

    public String getVideoUploadUrl() {
        return mVideoUploadUrl;
    }

    public String getVideoThumbnailLow() {
        return mVideoThumbnailLow;
    }

    public String getViewReportLink() {
        return mViewReportLink;
    }

    public String getDurationLocale() {
        return mDurationLocale;
    }

    public String getAudioUrl() {
        return mAudioUrl;
    }

    public String getAudioImageLow() {
        return mAudioImageLow;
    }

    public BlockLinks getLinks() {
        return mLinks;
    }

    public RequestEmbed getEmbed() {
        return mEmbed;
    }

    /**
     * The block's "_links": its own URL as text and its low and high image URLs.
     */
    public static class BlockLinks {

        @SerializedName("self")
        private String mSelf;

        @SerializedName("images")
        private ImageLinks mImages;

        public String getSelf() {
            return mSelf;
        }

        public ImageLinks getImages() {
            return mImages;
        }

        /**
         * Needs the images entry; if it is missing, this throws NullPointerException, whereas
         * getImages returns null.
         */
        public String getImageLow() {
            return mImages.getLow();
        }
    }
}
