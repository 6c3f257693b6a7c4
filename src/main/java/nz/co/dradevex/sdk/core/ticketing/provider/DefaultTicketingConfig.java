package nz.co.dradevex.sdk.core.ticketing.provider;

import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Default ticketing settings.
 */

public class DefaultTicketingConfig implements TicketingConfig {
    /**
     * Fixed production settings: not sandbox, logging off, ticketing on.
     */
    @Override
    public boolean isSandbox() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    @Override
    public String getTicketsUrl() {
        // Constant endpoint; changing it needs a new TicketingConfig implementation.
        return "https://ticketing.example/api/my-tickets";
    }

    @Override
    public boolean isTicketingEnabled() {
        return true;
    }
}
