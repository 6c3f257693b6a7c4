package nz.co.rallavo.library.network;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.Volley;

/**
 * Holds the one Volley request queue of the library.
 */
public class RequestManager {

    private static final RequestManager sInstance = new RequestManager();

    private RequestQueue mRequestQueue;

    private RequestManager() {
    }

    public static RequestManager getInstance() {
        return sInstance;
    }

    /**
     * Creates the queue on the first call; later calls keep it.
     */
    public synchronized void initialize(Context context) {
        if (mRequestQueue == null) {
            mRequestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
    }

    /**
     * Queues the request under the tag. A null retry policy keeps Volley's default one.
     */
    public void addToRequestQueue(TriceRequest request, String tag, RetryPolicy retryPolicy) {
        request.setTag(tag);
        if (retryPolicy != null) {
            request.setRetryPolicy(retryPolicy);
        }
        getRequestQueue().add(request);
    }

    public synchronized RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            throw new IllegalStateException("RequestManager is not initialized.");
        }
        return mRequestQueue;
    }
}
