/*
 * Stored profile values change only when the response parses. A failed or unparseable fetch leaves
 * the previous values in place.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.auth.json.AuthJsonParser;
import nz.co.dradevex.sdk.e.auth.model.UserProfile;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Handles the profile fetch started by refreshProfile. The session itself is never changed here.
 */
class RefreshCallback implements SessionListener {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    RefreshCallback(AuthPresenterImpl presenter, SessionListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onRequestComplete(int statusCode, String response) {
        // Expected profile response
        UserProfile profile = AuthJsonParser.parseProfile(response);

        if (profile == null) {
            presenter.postError(callback, statusCode, presenter.resources.getString(R.string.network_failure_message));

        } else {
            // Old values are removed before the new bundle is written. saveProfile then writes all
            // five keys, using the getter fallbacks for any missing fields.
            presenter.removeProfileKeys();
            presenter.saveProfile(profile);
            presenter.postSuccess(callback, statusCode, "");

        }
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        // Unlike ProfileCallback, this passes the response on. That response is already
        // network_failure_message, put there by the ForwardingCallback that fetchProfile wraps
        // around this callback.
        presenter.postError(callback, statusCode, response);
    }

    @Override
    public void onConnectionFailed() {
        presenter.postComplete(callback);
    }
}
