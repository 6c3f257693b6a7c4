package nz.co.dradevex.sdk.core.ticketing.di;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Adapts TicketingModule to Dagger's Factory. Each get() reads the Context from its provider, asks
 * the module for a config and throws if the result is null. AppComponent wraps it in
 * ScopedProvider, so the config is built once per component.
 */
public final class TicketingModuleFactory implements Factory<TicketingConfig> {
    private final TicketingModule module;
    private final Provider<Context> contextProvider;

    public TicketingModuleFactory(final TicketingModule module, final Provider<Context> contextProvider) {
        assert module != null;

        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override public TicketingConfig get() {
        return provideConfig();
    }

    public TicketingConfig provideConfig() {
        // The context is fetched on each call rather than at construction, so the Provider decides
        // which Context instance is used.
        final TicketingConfig provided = this.module.createConfig(contextProvider.get());
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static Factory<TicketingConfig> create(final TicketingModule module, final Provider<Context> contextProvider) {
        return new TicketingModuleFactory(module, contextProvider);
    }
}
