/*
 * Wraps the listener for a profile request. Success and connection failure pass straight through.
 * A failed request reaches the listener with the network_failure_message string in place of the
 * server response.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

class ForwardingCallback implements SessionListener {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    ForwardingCallback(AuthPresenterImpl presenter, SessionListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onRequestComplete(int statusCode, String response) {
        callback.onRequestComplete(statusCode, response);
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        callback.onRequestFailed(statusCode, presenter.resources.getString(R.string.network_failure_message));
    }

    @Override
    public void onConnectionFailed() {
        callback.onConnectionFailed();
    }
}
