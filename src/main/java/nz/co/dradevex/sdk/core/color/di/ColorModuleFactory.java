/*
 * Adapts ColorModule to Dagger's Factory interface. Each get() reads the Context from its
 * provider, asks the module for a resolver and throws if the result is null. AppComponent wraps it
 * in a ScopedProvider, so the module runs once per component.
 */
package nz.co.dradevex.sdk.core.color.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;

public final class ColorModuleFactory implements Factory<ColorResolver> {
  private final ColorModule module;

  private final Provider<Context> context;

  public ColorModuleFactory(ColorModule module, Provider<Context> context) {
    // These checks run only when the runtime has assertions enabled.
    assert module != null;
    this.module = module;
    assert context != null;
    this.context = context;
  }

  @Override
  public ColorResolver get() {
    return provide();
  }

  public ColorResolver provide() {
    ColorResolver provided = module.provideColorResolver(context.get());
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ColorResolver> create(
      ColorModule module, Provider<Context> context) {
    return new ColorModuleFactory(module, context);
  }
}
