/*
 * Gson model of the profile response that saveProfile copies into preferences. Each string getter
 * passes its field through TextFormatter.nullToEmpty. getLinks substitutes a new ProfileLinks when
 * _links is absent, so the chain getLinks().getImageProfile() never yields null.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.util.TextFormatter;

public class UserProfile {

    @SerializedName("email")
    private String email;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("_links")
    private ProfileLinks links;

    public String getEmail() {
        return TextFormatter.nullToEmpty(email);
    }

    public String getFirstName() {
        return TextFormatter.nullToEmpty(firstName);
    }

    public String getLastName() {
        return TextFormatter.nullToEmpty(lastName);
    }

    public ProfileLinks getLinks() {
        return (links == null) ? new ProfileLinks() : links;
    }
}
