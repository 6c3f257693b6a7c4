/*
 * Supplies the LocationProvider for the home presenter by reading it from the AppGraph captured
 * from the builder. get simply delegates to provide, and a null from the graph becomes a
 * NullPointerException.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.core.di.component.AppGraph;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;

class LocationProviderProvider implements Factory<LocationProvider> {
  private final AppGraph libraryComponent;

  final HomeComponentImpl component;

  final HomeComponentBuilder builder;

  LocationProviderProvider(
      HomeComponentImpl component,
      HomeComponentBuilder builder) {  
    this.component = component;
    this.builder = builder;
    this.libraryComponent = builder.libraryComponent;
  }

  @Override
  public LocationProvider get() {
    return provide();
  }

  /**
   * The graph is queried on every call, so any reuse of the same instance depends on AppGraph
   * itself.
   */
  public LocationProvider provide() {
    LocationProvider locationProvider = libraryComponent.getLocationProvider();
    if (locationProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return locationProvider;
  }
}
