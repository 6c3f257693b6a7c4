/*
 * Adapts TypefaceModule.provideTypefaces to Dagger's Factory interface. On each get() it pulls a
 * Context and a ResourceProvider from their providers and passes both to the module. The module
 * constructs a new TypefaceProvider, so every get() loads all font assets again. A null result is
 * rejected with a NullPointerException.
 */
package nz.co.dradevex.sdk.font.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

/**
 * Factory for provideTypefaces() in {@link TypefaceModule}.
 */
public final class ProvideTypefaceProviderFactory implements Factory<Typefaces> {
    private final TypefaceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<ResourceProvider> resourceProvider;

    public ProvideTypefaceProviderFactory(
            TypefaceModule module, Provider<Context> contextProvider, Provider<ResourceProvider> resourceProvider) {
        // These null checks are active only with JVM assertions enabled.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Typefaces get() {
        // Both providers are queried on each call, so the typefaces reflect the resources current
        // at that moment.
        Typefaces typefaces = module.provideTypefaces(contextProvider.get(), resourceProvider.get());
        if (typefaces == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return typefaces;
    }

    /**
     * Static builder that is the same as calling the constructor.
     */
    public static Factory<Typefaces> create(
            TypefaceModule module, Provider<Context> contextProvider, Provider<ResourceProvider> resourceProvider) {
        return new ProvideTypefaceProviderFactory(module, contextProvider, resourceProvider);
    }
}
