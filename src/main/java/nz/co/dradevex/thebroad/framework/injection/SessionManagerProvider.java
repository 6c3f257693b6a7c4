/*
 * Hands the SessionManager from the captured AppGraph to the home presenter factory; get and
 * provide perform the same lookup.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.di.component.AppGraph;

class SessionManagerProvider implements Factory<SessionManager> {
  private final AppGraph libraryComponent;

  final HomeComponentImpl component;

  final HomeComponentBuilder builder;

  SessionManagerProvider(
      HomeComponentImpl component,
      HomeComponentBuilder builder) {  
    this.component = component;
    this.builder = builder;
    // The graph is read once here, so later changes to the builder's field do not reach this
    // provider; a null graph would fail only when provide runs.
    this.libraryComponent = builder.libraryComponent;
  }

  @Override
  public SessionManager get() {
    return provide();
  }

  public SessionManager provide() {
    SessionManager sessionManager = libraryComponent.getSessionManager();
    if (sessionManager == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return sessionManager;
  }
}
