/*
 * Gson model for a profile's _links. getImageProfile returns a new ProfileImageLinks with no
 * values set when image_profile is absent.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

public class ProfileLinks {

    @SerializedName("image_profile")
    private ProfileImageLinks imageProfile;

    public ProfileImageLinks getImageProfile() {
        return (imageProfile == null) ? new ProfileImageLinks() : imageProfile;
    }
}
