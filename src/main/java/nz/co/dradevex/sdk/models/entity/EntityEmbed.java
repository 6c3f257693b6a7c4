package nz.co.dradevex.sdk.models.entity;

import com.google.gson.annotations.SerializedName;

/**
 * The "_embed" block of an entity: the entity it belongs to.
 * JSON: {"parent": Entity}
 */
public class EntityEmbed {

    @SerializedName("parent")
    Entity mParent;
}
