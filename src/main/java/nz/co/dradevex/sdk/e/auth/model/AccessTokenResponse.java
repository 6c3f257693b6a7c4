/*
 * Gson model of the token response. The string getters pass their fields through
 * TextFormatter.nullToEmpty, and getLinks substitutes a new TokenLinks when _links is absent.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.util.TextFormatter;

public class AccessTokenResponse {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("token_type")
    private String tokenType;

    @SerializedName("expires_in")
    private int expiresIn;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("_links")
    private TokenLinks links;

    public String getAccessToken() {
        return TextFormatter.nullToEmpty(accessToken);
    }

    public int getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return TextFormatter.nullToEmpty(refreshToken);
    }

    public TokenLinks getLinks() {
        return (links == null) ? new TokenLinks() : links;
    }

    /**
     * Requires access token, token type, refresh token and _links.user to be non-empty; expires_in
     * is not checked. For example, a body with all three tokens but no _links is rejected, so
     * parseToken returns null.
     */
    public boolean isValid() {
        return (!TextFormatter.isNullOrEmpty(accessToken) && !TextFormatter.isNullOrEmpty(tokenType) && !TextFormatter.isNullOrEmpty(refreshToken) &&
                (links != null && !TextFormatter.isNullOrEmpty(links.getUser())));
    }
}
