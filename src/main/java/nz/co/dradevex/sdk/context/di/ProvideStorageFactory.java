package nz.co.dradevex.sdk.context.di;

import android.content.Context;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

/**
 * Factory for provideStorage() in {@link ContextModule}.
 */
public final class ProvideStorageFactory implements a.a.a_2 {
    private final ContextModule module;
    private final c.a.a_2<Context> contextProvider;

    public ProvideStorageFactory(ContextModule module, c.a.a_2<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Each call builds a new MainThreadPoster from the context fetched now. Nothing is cached
     * here. A null result from the module throws at once instead of reaching the caller.
     */
    public MainThreadPoster get() {
        MainThreadPoster storage = module.provideStorage(contextProvider.a());
        if (storage == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return storage;
    }

    public static a.a.a_2<MainThreadPoster> create(ContextModule module, c.a.a_2<Context> contextProvider) {
        return new ProvideStorageFactory(module, contextProvider);
    }
}
