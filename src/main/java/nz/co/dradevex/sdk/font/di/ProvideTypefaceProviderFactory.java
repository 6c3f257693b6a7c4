package nz.co.dradevex.sdk.font.di;

import android.content.Context;

import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

/**
 * Factory for provideTypefaces() in {@link TypefaceModule}.
 */
public final class ProvideTypefaceProviderFactory implements a.a.a_2 {
    private final TypefaceModule module;
    private final c.a.a_2<Context> contextProvider;
    private final c.a.a_2<ResourceProvider> resourceProvider;

    public ProvideTypefaceProviderFactory(
            TypefaceModule module, c.a.a_2<Context> contextProvider, c.a.a_2<ResourceProvider> resourceProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert resourceProvider != null;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Each call creates a new TypefaceProvider, so any configured font files are read from assets
     * again. A caller that needs one shared instance must keep it. Both the context and the
     * resource provider are fetched fresh first. A null module result throws.
     */
    public Typefaces get() {
        Typefaces typefaces = module.provideTypefaces(contextProvider.a(), resourceProvider.a());
        if (typefaces == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return typefaces;
    }

    public static a.a.a_2<Typefaces> create(
            TypefaceModule module, c.a.a_2<Context> contextProvider, c.a.a_2<ResourceProvider> resourceProvider) {
        return new ProvideTypefaceProviderFactory(module, contextProvider, resourceProvider);
    }
}
