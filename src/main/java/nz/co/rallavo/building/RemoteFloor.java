package nz.co.rallavo.building;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * A floor of a building as received from the server.
 */
class RemoteFloor
{
    /**
     * Used by GSON to parse HTTP response data sets.
     */
    protected static Type arrayListType = new
    TypeToken<ArrayList<RemoteFloor>>(){}.getType();

    /**
     * Unique ID used to identify a floor in a building.
     */
    @SerializedName("floor_uid")
    protected String uid;

    /**
     * List of points of interest on the floor.
     */
    @SerializedName("markers")
    protected List<TricePointOfInterest> pointsOfInterest;
}
