/*
 * Hands the dependency graph the context that a ContextModule returns. The module is stored once,
 * and it is asked again on every get().
 */
package nz.co.dradevex.sdk.core.di.module;

import android.content.Context;

import dagger.internal.Factory;
import nz.co.dradevex.sdk.context.di.ContextModule;

/**
 * Factory for getContext() in {@link ContextModule}: the application context it was built with.
 */
public final class ProvideContextFactory implements Factory<Context> {
    private final ContextModule module;

    public ProvideContextFactory(ContextModule module) {
        // An assert runs only when assertions are enabled. Without them, a null module is stored
        // and fails only when get() first calls it.
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        // Nothing is cached, so each call returns whatever the module gives at that moment.
        Context context = module.getContext();
        if (context == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return context;
    }

    public static Factory<Context> create(ContextModule module) {
        return new ProvideContextFactory(module);
    }
}
