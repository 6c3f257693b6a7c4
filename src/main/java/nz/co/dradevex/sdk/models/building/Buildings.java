package nz.co.dradevex.sdk.models.building;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * The buildings of an organization, filled by Gson.
 * JSON: {"data": [Building, ...]}
 */
public class Buildings {

    @SerializedName("data")
    private ArrayList<Building> mBuildings;

    public ArrayList<Building> getBuildingsList() {
        return mBuildings;
    }
}
