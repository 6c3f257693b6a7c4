/*
 * Supplies the UserSession for the home presenter; each get calls provide, which asks the AppGraph
 * captured from the builder.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.di.component.AppGraph;

class UserSessionProvider implements Factory<UserSession> {
  private final AppGraph libraryComponent;

  final HomeComponentImpl component;

  final HomeComponentBuilder builder;

  UserSessionProvider(
      HomeComponentImpl component,
      HomeComponentBuilder builder) {  
    this.component = component;
    this.builder = builder;
    this.libraryComponent = builder.libraryComponent;
  }

  @Override
  public UserSession get() {
    return provide();
  }

  public UserSession provide() {
    UserSession userSession = libraryComponent.getUserSession();
    // A null session from the graph stops injection with a NullPointerException rather than
    // leaving the presenter without one.
    if (userSession == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return userSession;
  }
}
