package nz.co.dradevex.sdk.core.auth.session;

/**
 * Provides callbacks for any session actions that can only be determined asynchronously.
 */
public interface SessionListener {
  /**
   * Receives a status code and a message describing the failure.
   */
  void onAuthError(int statusCode, String message);

  void onAuthWarning(int statusCode, String message);

  void onSessionExpired();
}
