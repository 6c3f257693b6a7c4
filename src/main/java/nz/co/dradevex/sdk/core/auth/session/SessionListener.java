package nz.co.dradevex.sdk.core.auth.session;

/**
 * Provides callbacks for any session actions that can only be determined asynchronously.
 */
public interface SessionListener {
  /**
   * Receives the status code and body of a 2xx response.
   */
  void onRequestComplete(int statusCode, String message);

  void onRequestFailed(int statusCode, String message);

  void onConnectionFailed();
}
