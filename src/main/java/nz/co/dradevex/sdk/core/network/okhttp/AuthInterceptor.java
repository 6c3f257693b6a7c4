/*
 * Runs as an OkHttp interceptor that decides each outgoing request's Authorization header from
 * NetworkClient state, then passes the request down the chain. A request whose tag NetworkClient
 * flags as ignore-auth passes unchanged. When the token is about to expire, a refresh runs
 * synchronously inside this call, and its result chooses a Bearer header or, after signing out, a
 * Basic header. Any other request proceeds exactly as built.
 */
package nz.co.dradevex.sdk.core.network.okhttp;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;

import java.io.IOException;

import nz.co.dradevex.sdk.util.TextFormatter;

/**
 * Manages authenticating requests.
 */
class AuthInterceptor implements Interceptor {
  final NetworkClient session;

  AuthInterceptor(NetworkClient session) {
    this.session = session;
  }

  @Override
  public Response intercept(Chain chain) throws IOException {
    Request originalRequest = chain.request();

    Request request;
    // The ignore-auth check comes first, so a flagged request never triggers a refresh even when
    // the token is expiring.
    if (session.isIgnoreAuthTag(originalRequest.tag())) {
      session.logger.log(this, "Ignore auth detected, ignoring...");
      return chain.proceed(originalRequest);
    } else if (session.isTokenExpiring2()) {
      session.logger.log(this, "Token about to expire, getting new token ...");
      String newAuthToken = session.refreshAccessToken();
      if (TextFormatter.isNullOrEmpty(newAuthToken)) {
        session.logger.log(this, "Couldn't get new token for some reason, signing out ...");
        session.signOut();
        // After signOut the request is still sent, now carrying Basic credentials in place of a
        // token.
        request =
            originalRequest.newBuilder().header("Authorization", "Basic " + session
                .getBasicAuthCredentials())
                .build();
      } else {
        session.logger.log(this, "Got new token using it for request ...");
        request =
            originalRequest.newBuilder().header("Authorization", "Bearer " + newAuthToken)
                .build();
      }
    } else {
      // No header is added on this path, so the request keeps whatever Authorization it already
      // carries.
      request = originalRequest;
    }

    return chain.proceed(request);
  }
}
