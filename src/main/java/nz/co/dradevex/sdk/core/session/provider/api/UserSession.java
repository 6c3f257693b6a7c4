package nz.co.dradevex.sdk.core.session.provider.api;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.core.refresh.Refreshable;

/**
 * User session.
 */
public interface UserSession extends Refreshable {
    /**
     * Void return; the sign-in outcome is passed to the given listener.
     */
    void signIn(String email, String password, SessionListener sessionListener);

    /** Add given session listener */
    void addListener(SessionListener sessionListener);

    boolean isSignedIn();

    void signOut();

    /**
     * The token, email, display name and user id describe the signed-in user.
     */
    String getToken();

    String getEmail();

    String getDisplayName();

    String getUserId();
}
