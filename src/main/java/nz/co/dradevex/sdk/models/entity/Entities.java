package nz.co.dradevex.sdk.models.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A list of entities, filled by Gson.
 * JSON: {"data": [Entity, ...]}
 */
public class Entities {

    @SerializedName("data")
    private ArrayList<Entity> mEntities;

    public ArrayList<Entity> getEntitiesList() {
        return mEntities;
    }
}
