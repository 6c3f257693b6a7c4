/*
 * Declares the session operations the SDK uses: building URLs, reading the token and base URL,
 * storing an AccessTokenResponse, running requests asynchronously with results delivered through a
 * SessionListener, and signing out.
 */
package nz.co.dradevex.sdk.core.auth.session;

import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.e.auth.model.AccessTokenResponse;

public interface SessionManager {

  String buildUrl(String path, String... params);

  String getToken();

  String getBaseUrl();

  void cancelRequests(String tag);

  void storeSession(final AccessTokenResponse response);

  void executeAsync(RequestBuilder builder, SessionListener listener);

  void signOut();

  boolean isLoggedIn();

  boolean isNetworkConnected();

  String getUserProfileUrl();

}
