package nz.co.dradevex.sdk.models.building;

import com.google.gson.annotations.SerializedName;

/**
 * A building of the organization; its uid is the building's uid on the indoor map server.
 * JSON: {"uid": "<building uid>"}
 */
public class Building {

    @SerializedName("uid")
    private String mUid;

    public String getUid() {
        return mUid;
    }
}
