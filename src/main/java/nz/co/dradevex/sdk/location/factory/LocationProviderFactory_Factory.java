/*
 * Dagger factory that supplies a LocationProvider. On each get it reads a Context and a Dispatcher
 * from the injected providers and passes them to LocationProviderFactory.createProvider, so every
 * call yields a new provider instance. create is the static way to build the factory from the
 * module and both providers.
 */
package nz.co.dradevex.sdk.location.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

public final class LocationProviderFactory_Factory implements Factory<LocationProvider> {
  private final LocationProviderFactory module;
  private final Provider<Context> contextProvider;
  private final Provider<Dispatcher> busProvider;

  public LocationProviderFactory_Factory(
      LocationProviderFactory module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> busProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later in get.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert busProvider != null;
    this.busProvider = busProvider;
  }

  @Override
  public LocationProvider get() {
    LocationProvider provider =
        module.createProvider(contextProvider.get(), busProvider.get());
    // The binding is not nullable, so a null from the module is turned into an immediate
    // NullPointerException instead of being injected.
    if (provider == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provider;
  }

  public static Factory<LocationProvider> create(
      LocationProviderFactory module,
      Provider<Context> contextProvider,
      Provider<Dispatcher> busProvider) {
    return new LocationProviderFactory_Factory(module, contextProvider, busProvider);
  }
}
