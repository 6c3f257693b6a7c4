/*
 * Turns response bodies into auth models with Gson, returning null instead of throwing when the
 * text cannot be parsed. Token and error results are also returned as null when their isValid
 * check fails. Profiles are returned without any check.
 */
package nz.co.dradevex.sdk.e.auth.json;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.e.auth.model.AccessTokenResponse;
import nz.co.dradevex.sdk.e.auth.model.ErrorResponse;
import nz.co.dradevex.sdk.e.auth.model.UserProfile;

public final class AuthJsonParser {

    public static ErrorResponse parseError(String parse) {
        ErrorResponse input;

        try {
            input = new Gson().fromJson(parse, ErrorResponse.class);
        } catch (Exception ignored) {
            return null;
        }

        return (input != null && input.isValid()) ? input : null;
    }

    public static AccessTokenResponse parseToken(String parse) {
        AccessTokenResponse input;

        try {
            input = new Gson().fromJson(parse, AccessTokenResponse.class);
        } catch (Exception ignore) {
            return null;
        }

        return (input != null && input.isValid()) ? input : null;
    }

    public static UserProfile parseProfile(String parse) {
        UserProfile input;

        try {
            input = new Gson().fromJson(parse, UserProfile.class);
        } catch (Exception ignore) {
            return null;
        }

        // No validity check is made here, so a profile whose fields are all missing is still
        // returned, and its getters fall back through TextFormatter.
        return input;
    }

}
