/*
 * Supplies the ResourceProvider for the home presenter by reading it from the AppGraph taken from
 * the builder at construction; get delegates to provide.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.di.component.AppGraph;

class ResourceProviderProvider implements Factory<ResourceProvider> {
  private final AppGraph libraryComponent;

  final HomeComponentImpl component;

  final HomeComponentBuilder builder;

  ResourceProviderProvider(
      HomeComponentImpl component,
      HomeComponentBuilder builder) {  
    this.component = component;
    this.builder = builder;
    this.libraryComponent = builder.libraryComponent;
  }

  @Override
  public ResourceProvider get() {
    return provide();
  }

  /**
   * The graph is asked again on each call, and a null answer throws NullPointerException, so the
   * presenter never receives a null resource provider.
   */
  public ResourceProvider provide() {
    ResourceProvider resourceProvider = libraryComponent.getResourceProvider();
    if (resourceProvider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return resourceProvider;
  }
}
