package nz.co.rallavo.library.network;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

import java.util.Map;

/**
 * A POST of form fields to the Trice server. The URL is the application's "trice_base_url"
 * meta-data followed by the relative path, and every request also carries the "trice_api_key" and
 * "trice_username" meta-data as the fields "api_key" and "username".
 */
public class TriceRequest extends StringRequest {

    private final HttpPostParams mParams;

    public TriceRequest(String relativePath, Response.ErrorListener errorListener, Response.Listener<String> listener,
                     HttpPostParams params, Context context) {
        this(relativePath, errorListener, listener, params, getMetaData(context));
    }

    private TriceRequest(String relativePath, Response.ErrorListener errorListener, Response.Listener<String> listener,
                      HttpPostParams params, Bundle metaData) {
        super(Method.POST, metaData.getString("trice_base_url") + relativePath, listener, errorListener);
        mParams = new HttpPostParams();
        mParams.putAll(params);
        mParams.addParameters("api_key", String.valueOf(metaData.get("trice_api_key")));
        mParams.addParameters("username", String.valueOf(metaData.get("trice_username")));
    }

    @Override
    protected Map<String, String> getParams() {
        return mParams;
    }

    private static Bundle getMetaData(Context context) {
        try {
            return context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
