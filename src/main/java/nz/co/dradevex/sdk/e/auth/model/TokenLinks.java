/*
 * Gson model for the token's _links. Its user value is the URL that sign-in fetches the profile
 * from.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.util.TextFormatter;

public class TokenLinks {

    @SerializedName("user")
    private String user;

    public String getUser() {
        return TextFormatter.nullToEmpty(user);
    }
}
