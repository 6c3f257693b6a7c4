/*
 * Supplies the TicketingConfig binding; each call builds a DefaultTicketingConfig around the given
 * Context.
 */
package nz.co.dradevex.sdk.core.ticketing.di;

import android.content.Context;

import nz.co.dradevex.sdk.core.ticketing.provider.DefaultTicketingConfig;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Provide ticketing dependencies.
 */

public class TicketingModule {
    /**
     * Called by TicketingModuleFactory, which throws if this returns null.
     */
    public TicketingConfig createConfig(Context context) {
        return new DefaultTicketingConfig(context);
    }
}
