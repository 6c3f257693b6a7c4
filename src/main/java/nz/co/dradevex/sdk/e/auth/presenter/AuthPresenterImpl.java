/*
 * Signs a user in and keeps their profile in a PreferenceStore. signIn POSTs form fields to the
 * base URL plus "oauth". SignInCallback parses the token and calls fetchProfile, and
 * ProfileCallback then stores the token through SessionManager and the profile under five
 * preference keys. refreshProfile reuses the stored token and profile URL with RefreshCallback,
 * which rewrites only the profile. Requests are built with setMainThreadDelivery(false), and every
 * result for the caller goes through postSuccess, postError or postComplete, each of which hands a
 * Runnable to MainThreadPoster. The profile getters read the stored keys and default to an empty
 * string.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import android.os.Bundle;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import nz.co.dradevex.sdk.e.auth.model.UserProfile;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.network.model.HttpMethod;
import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.util.TextFormatter;

public class AuthPresenterImpl implements UserSession {

    // Mappings to profile paths
    private static final String PROFILE_PATH_EMAIL = "User.Profile.Email";
    private static final String PROFILE_PATH_FIRST_NAME = "User.Profile.FirstName";
    private static final String PROFILE_PATH_LAST_NAME = "User.Profile.LastName";
    private static final String PROFILE_PATH_IMAGE_LOW = "User.Profile.ImageUrl.Low";
    private static final String PROFILE_PATH_IMAGE_NORMAL = "User.Profile.ImageUrl.Normal";

    final SessionManager apiClient;
    // Request tags
    private final String signInTag;
    private final String profileTag;

    // Preferences to store profile
    private final PreferenceStore profileStore;
    final ResourceProvider resources;

    private final MainThreadPoster mainThread;

    public AuthPresenterImpl(PreferenceStore profileStore, SessionManager apiClient, ResourceProvider resources, MainThreadPoster mainThread) {
        this.profileStore = profileStore;
        this.apiClient = apiClient;
        this.resources = resources;
        this.mainThread = mainThread;
        // Each tag starts with a value from resources.generateUuid(), so refresh cancels only this
        // instance's requests as long as those values differ between instances.
        this.signInTag = resources.generateUuid() + "SignIn";
        this.profileTag = resources.generateUuid() + "UserProfile";
    }

    @Override
    public boolean isSignedIn() {
        return apiClient.isLoggedIn();
    }

    @Override
    public void signIn(String username, String password, SessionListener callback) {
        // Form data for requests
        Map<String, String> fields = new HashMap<>();
        // Sent as form fields of the POST; username and password go in unchanged.
        fields.put("grant_type", "dradevex");
        fields.put("username", username);
        fields.put("password", password);

        // Sign in path
        final String path = apiClient.getBaseUrl() + "oauth";

        // Sign in request
        RequestBuilder request = RequestBuilder.newRequest()
                .setTag(signInTag)
                .setMethod(HttpMethod.Post)
                .setUrl(path)
                .setFormFields(fields)
                .setMainThreadDelivery(false);

        // SignInCallback parses the token and then chains into the profile fetch.
        apiClient.executeAsync(request, new SignInCallback(this, callback));
    }

    @Override
    public void signOut() {
        clearSession();
    }

    @Override
    public void refreshProfile(SessionListener callback) {
        // Check saved credentials
        String accessToken = apiClient.getToken();
        String userLink = apiClient.getUserProfileUrl();

        // Validate credentials
        if (TextFormatter.isNullOrEmpty(accessToken) || TextFormatter.isNullOrEmpty(userLink)) {
            // With no stored token or no profile URL, nothing is sent. The listener still gets a
            // result through postComplete, which ends in onConnectionFailed.
            postComplete(callback);
            return;
        }

        // Fetch updated profile
        fetchProfile(accessToken, userLink, new RefreshCallback(this, callback));
    }

    @Override
    public String getEmail() {
        return profileStore.getStringOrDefault(PROFILE_PATH_EMAIL, "");
    }

    @Override
    public String getFirstName() {
        return profileStore.getStringOrDefault(PROFILE_PATH_FIRST_NAME, "");
    }

    @Override
    public String getLastName() {
        return profileStore.getStringOrDefault(PROFILE_PATH_LAST_NAME, "");
    }

    @Override
    public String getProfileImageUrl() {
        // Only the normal-size URL is exposed here. The low-size one is stored and removed along
        // with the others but is not read by any getter.
        return profileStore.getStringOrDefault(PROFILE_PATH_IMAGE_NORMAL, "");
    }

    @Override
    public void refresh() {
        // Cancels pending sign-in and profile requests by tag. Session and profile values already
        // stored are left as they are.
        apiClient.cancelRequests(signInTag);
        apiClient.cancelRequests(profileTag);
    }

    void fetchProfile(String token, String userLink, SessionListener callback) {
        // Add authorization to headers
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);

        // Create a new request for user profile
        RequestBuilder request = RequestBuilder.newRequest()
                .setTag(profileTag)
                .setUrl(userLink)
                .setHeaders(headers)
                .setMainThreadDelivery(false);

        // Wrapping the listener in ForwardingCallback means any failure reaching it carries
        // network_failure_message instead of the server body.
        apiClient.executeAsync(request, new ForwardingCallback(this, callback));
    }

    /**
     * These three post methods are the only path by which results reach the caller's listener.
     * Each wraps the call in a Runnable and hands it to mainThread.
     */
    void postSuccess(SessionListener callback, int statusCode, String response) {
        mainThread.post(new SuccessRunnable(this, callback, statusCode, response));
    }

    void postError(SessionListener callback, int statusCode, String response) {
        mainThread.post(new ErrorRunnable(this, callback, statusCode, response));
    }

    void postComplete(SessionListener callback) {
        mainThread.post(new CompleteRunnable(this, callback));
    }

    /**
     * Used by signOut, by the sign-in callbacks on failure, and by ProfileCallback just before a
     * new session is stored.
     */
    void clearSession() {
        // Log out
        apiClient.signOut();

        // Remove keys from storage
        removeProfileKeys();
    }

    void removeProfileKeys() {
        // Create list of paths to remove stored preferences
        final String[] keys = new String[]{
                PROFILE_PATH_EMAIL,
                PROFILE_PATH_FIRST_NAME,
                PROFILE_PATH_LAST_NAME,
                PROFILE_PATH_IMAGE_LOW,
                PROFILE_PATH_IMAGE_NORMAL
        };

        // Remove all keys
        profileStore.removeKeys(Arrays.asList(keys));
    }

    /**
     * getLinks and getImageProfile never return null, so a profile without _links still writes all
     * five keys, with the image values taken from the ProfileImageLinks getters.
     */
    void saveProfile(UserProfile profile) {
        Bundle backingStore = new Bundle();

        backingStore.putString(PROFILE_PATH_EMAIL, profile.getEmail());
        backingStore.putString(PROFILE_PATH_FIRST_NAME, profile.getFirstName());
        backingStore.putString(PROFILE_PATH_LAST_NAME, profile.getLastName());
        backingStore.putString(PROFILE_PATH_IMAGE_LOW, profile.getLinks().getImageProfile().getLow());
        backingStore.putString(PROFILE_PATH_IMAGE_NORMAL, profile.getLinks().getImageProfile().getNormal());

        // All five entries go to the store in a single putBundle call.
        profileStore.putBundle(backingStore);
    }
}
