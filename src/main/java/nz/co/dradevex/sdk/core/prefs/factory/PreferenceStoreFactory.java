/*
 * Supplies PreferenceStore instances to Dagger by handing each get() call to
 * PreferenceStoreModule, using a Context read fresh from the provider. A module that returns null
 * causes a NullPointerException instead of a null store.
 */
package nz.co.dradevex.sdk.core.prefs.factory;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;

public final class PreferenceStoreFactory implements Factory<PreferenceStore>  {
  private final PreferenceStoreModule module;
  private final Provider<Context> contextProvider;

  public PreferenceStoreFactory(PreferenceStoreModule module, Provider<Context> contextProvider) {
    // These asserts check only when assertions are enabled; otherwise null arguments are stored
    // and fail later, inside get().
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
  }

  @Override
  public PreferenceStore get() {
    return providePreferenceStore();
  }

  public static Factory<PreferenceStore> create(PreferenceStoreModule module, Provider<Context> contextProvider) {
    return new PreferenceStoreFactory(module, contextProvider);
  }

  /**
   * Each call asks the module again, so nothing is cached here and repeated calls yield whatever
   * the module builds.
   */
  public PreferenceStore providePreferenceStore() {
    PreferenceStore provided = module.createPreferenceStore(contextProvider.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }
}
