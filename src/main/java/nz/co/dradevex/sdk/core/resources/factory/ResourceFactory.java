/*
 * Supplies ResourceProvider instances to Dagger by handing each get() call to ResourceModule,
 * using a Context read fresh from the provider. A null result from the module becomes a
 * NullPointerException, and no instance is cached, so every call builds a new provider.
 */
package nz.co.dradevex.sdk.core.resources.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

public final class ResourceFactory implements Factory<ResourceProvider>  {
  private final ResourceModule module;
  private final Provider<Context> contextProvider;

  public ResourceFactory(ResourceModule module, Provider<Context> contextProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument fails later,
    // inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public ResourceProvider get() {
    return provideResourceProvider();
  }

  public static Factory<ResourceProvider> create(ResourceModule module, Provider<Context> contextProvider) {
    return new ResourceFactory(module, contextProvider);
  }

  public ResourceProvider provideResourceProvider() {
    ResourceProvider provided = module.createResourceProvider(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
