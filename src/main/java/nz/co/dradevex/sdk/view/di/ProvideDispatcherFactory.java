/*
 * Adapts ViewModule.provideDispatcher to Dagger's Factory interface. Each get() takes a
 * MainThreadPoster from the injected provider and passes it to the module, which wraps it in a new
 * MainThreadDispatcher. A null result is rejected with a NullPointerException, so callers always
 * receive a dispatcher instance.
 */
package nz.co.dradevex.sdk.view.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

/**
 * Factory for provideDispatcher() in {@link ViewModule}.
 */
public final class ProvideDispatcherFactory implements Factory<Dispatcher> {
    private final ViewModule module;
    private final Provider<MainThreadPoster> schedulerProvider;

    public ProvideDispatcherFactory(ViewModule module, Provider<MainThreadPoster> schedulerProvider) {
        assert module != null;
        this.module = module;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Dispatcher get() {
        // The poster is fetched on each call, so separate dispatchers may share or not share a
        // poster, depending on that provider.
        Dispatcher dispatcher = module.provideDispatcher(schedulerProvider.get());
        if (dispatcher == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return dispatcher;
    }

    /**
     * Static builder that is the same as calling the constructor.
     */
    public static Factory<Dispatcher> create(ViewModule module, Provider<MainThreadPoster> schedulerProvider) {
        return new ProvideDispatcherFactory(module, schedulerProvider);
    }
}
