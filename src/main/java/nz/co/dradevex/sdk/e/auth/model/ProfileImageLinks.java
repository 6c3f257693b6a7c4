/*
 * Gson model holding the low and normal profile image URLs. Both getters pass their field through
 * TextFormatter.nullToEmpty, and saveProfile stores both values.
 */
package nz.co.dradevex.sdk.e.auth.model;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.util.TextFormatter;

public class ProfileImageLinks {

    @SerializedName("low")
    private String low;

    @SerializedName("normal")
    private String normal;

    public String getLow() {
        return TextFormatter.nullToEmpty(low);
    }

    public String getNormal() {
        return TextFormatter.nullToEmpty(normal);
    }
}
