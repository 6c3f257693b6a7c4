package nz.co.dradevex.sdk.network.request;

import org.json.JSONObject;

import java.util.LinkedHashMap;

/**
 * Request parameters, kept in the order they are put, built into a JSON object.
 */
public class ParamMap extends LinkedHashMap<String, String> {

    public JSONObject build() {
        return new JSONObject(this);
    }
}
