/*
 * Second step of sign-in: it handles the profile fetch made with the token from SignInCallback and
 * commits the session only once a profile has parsed. It reaches the presenter and the caller's
 * listener through the SignInCallback it was created with. Because fetchProfile wraps it in
 * ForwardingCallback, its onRequestFailed already receives the generic failure message.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.auth.json.AuthJsonParser;
import nz.co.dradevex.sdk.e.auth.model.AccessTokenResponse;
import nz.co.dradevex.sdk.e.auth.model.UserProfile;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;

class ProfileCallback implements SessionListener {

    final SignInCallback signInCallback;
    final AccessTokenResponse token;

    ProfileCallback(SignInCallback signInCallback, AccessTokenResponse token) {
        this.signInCallback = signInCallback;
        this.token = token;
    }

    @Override
    public void onRequestComplete(int statusCode, String response) {
        // Expected profile response
        UserProfile profile = AuthJsonParser.parseProfile(response);

        if (profile == null) {
            signInCallback.presenter.postError(signInCallback.callback, statusCode,
                    signInCallback.presenter.resources.getString(R.string.network_failure_message));

        } else {
            // Order matters: the old session and profile keys are cleared first, so the signOut
            // inside clearSession runs before, not after, the new token is stored.
            signInCallback.presenter.clearSession();
            signInCallback.presenter.apiClient.storeSession(token);
            signInCallback.presenter.saveProfile(profile);
            signInCallback.presenter.postSuccess(signInCallback.callback, statusCode, "");

        }
    }

    @Override
    public void onRequestFailed(int statusCode, String response) {
        // A failed profile request discards any earlier session as well. A connection failure,
        // below, leaves the session untouched.
        signInCallback.presenter.clearSession();
        signInCallback.presenter.postError(signInCallback.callback, statusCode,
                signInCallback.presenter.resources.getString(R.string.network_failure_message));
    }

    @Override
    public void onConnectionFailed() {
        signInCallback.presenter.postComplete(signInCallback.callback);
    }
}
