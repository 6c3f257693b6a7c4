package nz.co.dradevex.sdk.core.network.okhttp;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.net.SocketException;

import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Passes the result of an asynchronous request to its listener, on the
 * main thread when the request asks for it.
 */

class RequestCallback implements Callback {

    final NetworkClient client;
    final RequestBuilder request;
    final SessionListener listener;

    RequestCallback(NetworkClient client, RequestBuilder request, SessionListener listener) {
        this.client = client;
        this.request = request;
        this.listener = listener;
    }

    /**
     * A SocketException is treated as a cancellation: it is only logged, and the listener never
     * hears about the request.
     */
    @Override
    public void onFailure(Request ignored, IOException ex) {
        /* Check for "cancelled request" */
        if (ex instanceof SocketException) {
            client.logger.log(this, "Request cancelled: " + request.getTag());
            return;
        }

        /* Complete the request with an error */
        client.logger.log(this, "Request connection failure: " + request.getTag());
        // True posts to the main thread. False calls the listener directly on OkHttp's callback
        // thread.
        if (request.isMainThreadDelivery()) {
            /* Deliver on the main thread */
            client.dispatcher.post(new ConnectionFailedRunnable(this));
        } else {
            listener.onConnectionFailed();
        }
    }

    @Override
    public void onResponse(Response response) throws IOException {
        /* Build and pass the result */
        int code = response.code();
        String body = "";

        // The body is read and closed before any branch, so listeners get a string and the
        // response is released.
        if (response.body() != null) {
            body = response.body().string();
            response.body().close();
        }

        /* Did the request fail? */
        if (!response.isSuccessful()) {
            // Any status outside 200-299 goes to onRequestFailed with its code and body.
            client.logger.log(this, "Request failed: " + request.getTag() + ", " + code + ", " + body);

            if (request.isMainThreadDelivery()) {
                /* Deliver on the main thread */
                client.dispatcher.post(new RequestFailedRunnable(this, code, body));
            } else {
                listener.onRequestFailed(code, body);
            }
            return;
        }

        // A 2xx response goes to onRequestComplete with its code and body, delivered the same way.
        if (request.isMainThreadDelivery()) {
            client.logger.log(this, "Request success: " + request.getTag() + ", " + code + ", " + body);

            /* Deliver on the main thread */
            client.dispatcher.post(new RequestCompleteRunnable(this, code, body));
        } else {
            listener.onRequestComplete(code, body);
        }
    }
}
