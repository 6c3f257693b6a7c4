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

    /** Fetches the stored user's profile again and saves it */
    void refreshProfile(SessionListener sessionListener);

    boolean isSignedIn();

    void signOut();

    /**
     * The email, first and last name and profile image URL describe the signed-in user.
     */
    String getEmail();

    String getFirstName();

    String getLastName();

    String getProfileImageUrl();
}
