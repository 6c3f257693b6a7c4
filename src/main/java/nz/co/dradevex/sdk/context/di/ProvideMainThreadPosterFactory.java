/*
 * Adapts ContextModule.provideMainThreadPoster to Dagger's Factory interface. Each get() pulls a
 * Context from the injected provider, passes it to the module and checks the result. Because the
 * module builds a new executor on every call, each get() hands back a different poster.
 */
package nz.co.dradevex.sdk.context.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

/**
 * Factory for provideMainThreadPoster() in {@link ContextModule}.
 */
public final class ProvideMainThreadPosterFactory implements Factory<MainThreadPoster> {
    private final ContextModule module;
    private final Provider<Context> contextProvider;

    public ProvideMainThreadPosterFactory(ContextModule module, Provider<Context> contextProvider) {
        // These null checks run only when JVM assertions are enabled; otherwise a null argument is
        // stored and fails later inside get().
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public MainThreadPoster get() {
        // The Context is fetched on each call, so whatever the provider returns at that moment is
        // used.
        MainThreadPoster poster = module.provideMainThreadPoster(contextProvider.get());
        if (poster == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return poster;
    }

    /**
     * Static entry point that builds the factory. It is the same as calling the constructor.
     */
    public static Factory<MainThreadPoster> create(ContextModule module, Provider<Context> contextProvider) {
        return new ProvideMainThreadPosterFactory(module, contextProvider);
    }
}
