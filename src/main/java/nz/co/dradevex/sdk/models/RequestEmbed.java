package nz.co.dradevex.sdk.models;

import com.google.gson.annotations.SerializedName;

import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * The "_embed" block of a response or of a module block: the entity it refers to.
 * JSON: {"entity": Entity}
 */
public class RequestEmbed {

    @SerializedName("entity")
    private Entity mEntity;

    public Entity getEntity() {
        return mEntity;
    }
}
