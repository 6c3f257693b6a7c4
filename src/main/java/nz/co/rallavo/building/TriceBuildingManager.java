/*
 * Fetches building data from the server through the shared RequestManager queue and caches it in
 * two maps keyed by uid. loadBuildingsBrief posts to the building list endpoint and adds every
 * brief it gets back to mBuildingsBrief. loadBuilding and loadBuildingByUid post a building uid
 * and cache the first building returned in mBuildings. They then hand that building to
 * loadMarkers, which sends one markers request per floor and reports success only after every
 * floor has filled its points of interest. All results come back asynchronously through the two
 * callback interfaces, and a null callback is allowed throughout.
 */
package nz.co.rallavo.building;

import android.content.Context;
import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import nz.co.rallavo.library.network.HttpPostParams;
import nz.co.rallavo.library.network.RequestManager;
import nz.co.rallavo.library.network.TriceRequest;
import nz.co.rallavo.utils.TriceLog;

public class TriceBuildingManager {
    /**
     * Used both as the log tag and as the request-queue tag for every request this class sends.
     */
    static final String TAG = TriceBuildingManager.class.getSimpleName();
    /**
     * Full buildings by uid, stored as soon as the building reply parses and before its floors'
     * markers have arrived; a later load of the same uid overwrites the entry.
     */
    HashMap<String, TriceBuilding> mBuildings = new HashMap<>();
    /**
     * Briefs by uid; the shown code only adds or overwrites entries, so the map grows across
     * calls.
     */
    HashMap<String, TriceBuildingBrief> mBuildingsBrief = new HashMap<>();
    private final Context mContext;

    public TriceBuildingManager(Context context) {
        mContext = context;
        // The queue must be initialized with a context before any request below is added to it.
        RequestManager.getInstance().initialize(mContext);
    }

    /**
     * Requests the list of all buildings; the reply is read as a JSON object holding an error flag
     * and, under output, a buildings array.
     */
    public void loadBuildingsBrief(final TriceBuildingBriefCallback listener) {
        // No parameters are added, so the post carries an empty parameter set.
        final HttpPostParams params = new HttpPostParams();
        String url = "maps/building-list";
        TriceRequest request = new TriceRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TriceLog.e(TAG, "Error while fetching buildings. Please check your internet connection.");
                if (listener != null) {
                    listener.onError();
                }
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    // JSONObject.get throws JSONException when the key is missing, so a reply
                    // without error or output lands in the catch below.
                    boolean isError = (boolean) jsonObject.get("error");
                    // When the server sets error to true, the listener is told of an error.
                    if (!isError) {
                        JSONObject output = ((JSONObject) jsonObject.get("output"));
                        List<TriceBuildingBrief> buildings = gson.fromJson(output.get("buildings").toString(), TriceBuildingBrief.arrayListType);
                        // Gson yields null when the buildings value is JSON null, and that case is
                        // reported as an error.
                        if (buildings != null) {
                            for (TriceBuildingBrief building : buildings) {
                                // A uid that is already cached is overwritten by the newer brief.
                                mBuildingsBrief.put(building.getUid(), building);
                            }
                            if (listener != null) {
                                // The listener gets every cached brief, not just this reply: if an
                                // earlier call stored A and B and this one returns B and C, it
                                // receives A, B and C, in HashMap order.
                                listener.onSuccess(new ArrayList<TriceBuildingBrief>(mBuildingsBrief.values()));
                            }
                        } else if (listener != null) {
                            listener.onError();
                        }

                    } else if (listener != null) {
                        listener.onError();
                    }
                } catch (JSONException e) {
                    // Malformed JSON is logged and reported to the listener as an error.
                    Log.d(TAG, e.getMessage());
                    if (listener != null) {
                        listener.onError();
                    }
                }
            }
        }, params, mContext);
        RequestManager.getInstance().addToRequestQueue(request, TAG, null);

    }

    /**
     * Loads one building for the given brief's uid; the callback's onSuccess is not called here
     * but by loadMarkers once the floors are filled.
     */
    public void loadBuilding(TriceBuildingBrief building, final TriceBuildingCallback callback) {
        final HttpPostParams params = new HttpPostParams();
        params.addParameters("building_uid", building.mUid);
        String url = "maps/building";
        TriceRequest request = new TriceRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TriceLog.e(TAG, "Error while fetching building information. Please check your internet connection.");
                if (callback != null) {
                    callback.onError();
                }
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isError = (boolean) jsonObject.get("error");
                    if (!isError) {
                        JSONObject output = ((JSONObject) jsonObject.get("output"));
                        // The server sends "building" as an array. Only the first element is
                        // cached and loaded; an empty array is an error.
                        TriceBuilding buildings[] = gson.fromJson(output.get("building").toString(), TriceBuilding[].class);
                        if (buildings.length > 0) {
                            mBuildings.put(buildings[0].getUid(), buildings[0]);
                            loadMarkers(buildings[0], callback);
                        } else if (callback != null) {
                            callback.onError();
                        }
                    } else if (callback != null) {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        }, params, mContext);
        RequestManager.getInstance().addToRequestQueue(request, TAG, null);


    }

    /**
     * Same request and reply handling as loadBuilding, but takes the uid directly, so no cached
     * brief is needed.
     */
    public void loadBuildingByUid(String buildingUid, final TriceBuildingCallback callback) {
        final HttpPostParams params = new HttpPostParams();
        params.addParameters("building_uid", buildingUid);
        String url = "maps/building";
        TriceRequest request = new TriceRequest(url, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                TriceLog.e(TAG, "Error while fetching building information. Please check your internet connection.");
                if (callback != null) {
                    callback.onError();
                }
            }
        }, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Gson gson = new Gson();
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isError = (boolean) jsonObject.get("error");
                    if (!isError) {
                        JSONObject output = ((JSONObject) jsonObject.get("output"));
                        TriceBuilding buildings[] = gson.fromJson(output.get("building").toString(), TriceBuilding[].class);
                        if (buildings.length > 0) {
                            mBuildings.put(buildings[0].getUid(), buildings[0]);
                            loadMarkers(buildings[0], callback);
                        } else if (callback != null) {
                            callback.onError();
                        }
                    } else if (callback != null) {
                        callback.onError();
                    }
                } catch (JSONException e) {
                    Log.d(TAG, e.getMessage());
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }
        }, params, mContext);
        RequestManager.getInstance().addToRequestQueue(request, TAG, null);


    }

    /**
     * Fills each floor's points of interest from the markers endpoint, posting the building uid
     * and that floor's uid, then reports the building to the callback once every floor has
     * answered.
     */
    final void loadMarkers(final TriceBuilding building, final TriceBuildingCallback callback) {
        // A building with no floors succeeds at once; the loop below then runs zero times, so the
        // callback is not called twice.
        if (building.getFloors().isEmpty()) {
            if (callback != null) {
                callback.onSuccess(building);
            }
        }

        // counts finished marker requests; success is reported once every floor has answered
        final int requestCnt[] = {0};
        // Requests for all floors are queued together and may complete in any order; each listener
        // captures its own floor.
        for (final TriceFloor floor : building.getFloors()) {
            final HttpPostParams params = new HttpPostParams();
            params.addParameters("building_uid", building.getUid());
            params.addParameters("floor_uid", floor.mUid);
            String url = "maps/markers";
            TriceRequest request = new TriceRequest(url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    TriceLog.e(TAG, "Error while fetching building information. Please check your internet connection.");
                    if (callback != null) {
                        callback.onError();
                    }
                }
            }, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Markers are parsed with a custom deserializer for TricePointOfInterest
                        // rather than plain field mapping.
                        Gson gson = new GsonBuilder().
                                registerTypeAdapter(TricePointOfInterest.class, new PointOfInterestDeserializer()).create();
                        JSONObject jsonObject = new JSONObject(response);
                        boolean isError = (boolean) jsonObject.get("error");
                        if (!isError) {
                            JSONObject output = ((JSONObject) jsonObject.get("output"));
                            JSONObject floorObject = ((JSONObject) output.get("floor"));
                            List<TricePointOfInterest> markers = gson.fromJson(floorObject.get("markers").toString(), TricePointOfInterest.arrayListType);
                            // A fresh list replaces the old one, so loading a building again does
                            // not duplicate its markers.
                            floor.mPointsOfInterest = new ArrayList<>();
                            floor.mPointsOfInterest.addAll(markers);
                            requestCnt[0]++;
                            // With three floors, the counter reads 1, 2, then 3 as replies arrive,
                            // and only the third reply, whichever floor it belongs to, calls
                            // onSuccess.
                            if (requestCnt[0] == building.getFloors().size()) {
                                if (callback != null) {
                                    callback.onSuccess(building);
                                }
                            }
                        } else if (callback != null) {
                            // A failed floor reports an error without advancing the counter, so
                            // onSuccess follows only when every floor succeeds; each failing floor
                            // calls onError separately.
                            callback.onError();
                        }
                    } catch (JSONException e) {
                        Log.e(TAG, e.getMessage());
                        if (callback != null) {
                            callback.onError();
                        }
                    }
                }
            }, params, mContext);
            RequestManager.getInstance().addToRequestQueue(request, TAG, null);

        }


    }


    /**
     * Receives the result of loadBuildingsBrief; onError covers a network failure, a server error
     * flag and an unparsable reply.
     */
    public interface TriceBuildingBriefCallback {
        void onSuccess(List<TriceBuildingBrief> building);

        void onError();

    }

    /**
     * Receives the building from loadBuilding or loadBuildingByUid with its floors' markers filled
     * in, or onError on any failure along the way.
     */
    public interface TriceBuildingCallback {
        void onSuccess(TriceBuilding building);

        void onError();

    }


    /**
     * Returns a new list, so changing it does not touch the cache, though the building objects
     * themselves are shared.
     */
    public ArrayList<TriceBuilding> getBuilding() {
        return new ArrayList<>(mBuildings.values());
    }

    public ArrayList<TriceBuildingBrief> getBuildingBrief() {
        return new ArrayList<>(mBuildingsBrief.values());
    }

    /**
     * Returns null for a uid that no brief list has delivered yet.
     */
    public TriceBuildingBrief getBuildingBriefByUid(String uid) {
        return mBuildingsBrief.get(uid);
    }

    /**
     * Returns null until a building load for that uid has parsed.
     */
    public TriceBuilding getBuildingByUid(String uid) {
        return mBuildings.get(uid);
    }
}
