/*
 * Gson model of an error body. isValid requires both title and detail to be non-empty, but only
 * detail is exposed, and SignInCallback passes it to the listener.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.util.TextFormatter;

public class ErrorResponse {

    @SerializedName("title")
    private String title;

    @SerializedName("detail")
    private String detail;

    public String getDetail() {
        return TextFormatter.nullToEmpty(detail);
    }

    public boolean isValid() {
        return (!TextFormatter.isNullOrEmpty(title) && !TextFormatter.isNullOrEmpty(detail));
    }
}
