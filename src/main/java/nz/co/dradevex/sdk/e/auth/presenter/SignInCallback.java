/*
 * First step of sign-in: it parses the token response to the oauth POST and, when the token is
 * valid, starts the profile fetch with a ProfileCallback. Nothing is stored until that fetch
 * parses. A successful token response posts nothing to the caller; only the profile step does.
 * Server errors are shown with the detail text from the error body when that body parses.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.auth.json.AuthJsonParser;
import nz.co.dradevex.sdk.e.auth.model.AccessTokenResponse;
import nz.co.dradevex.sdk.e.auth.model.ErrorResponse;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

class SignInCallback implements SessionListener {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    SignInCallback(AuthPresenterImpl presenter, SessionListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void onRequestComplete(int statusCode, String response) {
        // Expected auth response
        AccessTokenResponse token = AuthJsonParser.parseToken(response);

        // An unparseable or invalid token (see AccessTokenResponse.isValid) also clears any
        // existing session.
        if (token == null) {
            presenter.clearSession();
            presenter.postError(callback, statusCode, presenter.resources.getString(R.string.network_failure_message));

        } else {
            // Fetch updated user profile
            presenter.fetchProfile(token.getAccessToken(), token.getLinks().getUser(), new ProfileCallback(this, token));

        }
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        // Expected error response
        ErrorResponse error = AuthJsonParser.parseError(response);

        // Without a non-empty title and detail, the generic network_failure_message is shown
        // instead of the raw body.
        if (error == null) {
            presenter.postError(callback, statusCode, presenter.resources.getString(R.string.network_failure_message));

        } else {
            presenter.postError(callback, statusCode, error.getDetail());
        }
    }

    @Override
    public void onConnectionFailed() {
        // A connection failure is passed on as the caller's completion call.
        presenter.postComplete(callback);
    }
}
