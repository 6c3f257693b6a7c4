/*
 * Fixed ticketing settings: not sandbox, logging off and ticketing on, with the tickets URL read
 * from string resources through the held Context.
 */
package nz.co.dradevex.sdk.core.ticketing.provider;

import android.content.Context;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Default ticketing settings.
 */

public class DefaultTicketingConfig implements TicketingConfig {
    private final Context context;

    public DefaultTicketingConfig(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSandbox() {
        return false;
    }

    @Override
    public boolean isLoggingEnabled() {
        return false;
    }

    /**
     * Looked up through the Context on each call rather than stored in a field.
     */
    @Override
    public String getTicketsUrl() {
        // The endpoint is the string resource tickets_url.
        return context.getString(R.string.tickets_url);
    }

    @Override
    public boolean isTicketingEnabled() {
        return true;
    }
}
