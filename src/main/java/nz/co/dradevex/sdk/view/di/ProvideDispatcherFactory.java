package nz.co.dradevex.sdk.view.di;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

/**
 * Factory for provideDispatcher() in {@link ViewModule}.
 */
public final class ProvideDispatcherFactory implements a.a.a_2 {
    private final ViewModule module;
    private final c.a.a_2<MainThreadPoster> schedulerProvider;

    public ProvideDispatcherFactory(ViewModule module, c.a.a_2<MainThreadPoster> schedulerProvider) {
        assert module != null;
        this.module = module;
        assert schedulerProvider != null;
        this.schedulerProvider = schedulerProvider;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Builds a new MainThreadDispatcher around the scheduler fetched now. Nothing is cached here,
     * so separate calls give separate dispatchers that share whatever poster the provider returns.
     * A null result from the module throws immediately.
     */
    public Dispatcher get() {
        Dispatcher dispatcher = module.provideDispatcher(schedulerProvider.a());
        if (dispatcher == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return dispatcher;
    }

    public static a.a.a_2<Dispatcher> create(ViewModule module, c.a.a_2<MainThreadPoster> schedulerProvider) {
        return new ProvideDispatcherFactory(module, schedulerProvider);
    }
}
