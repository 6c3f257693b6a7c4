package nz.co.dradevex.sdk.core.ticketing.di;

import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Wraps TicketingModule and rejects a null config.
 */
public final class TicketingModuleFactory implements a.a.a_2<TicketingConfig> {
    private final TicketingModule module;

    public TicketingModuleFactory(final TicketingModule module) {
        // Assertions only run when enabled, so a null module usually fails later, on the first
        // provideConfig call.
        assert module != null;

        this.module = module;
    }

    @Override public TicketingConfig a() {
        return provideConfig();
    }

    public TicketingConfig provideConfig() {
        final TicketingConfig provided = this.module.createConfig();
        // A null config fails here rather than reaching dependents.
        if (provided == null) {
            throw new NullPointerException(
                    "Cannot return null from a non-@Nullable @Provides method");
        }
        return provided;
    }

    public static a.a.a_2<TicketingConfig> create(final TicketingModule module) {
        // Returns a new factory on every call.
        return new TicketingModuleFactory(module);
    }
}
