/*
 * Builds screen trackers: ScreenTrackerModuleFactory fetches the context, resource provider,
 * screen logger and ticketing config from its providers on every get() and passes them to
 * provideScreenTracker, which wraps them in a new AnalyticsScreenTracker, so neither step keeps an
 * instance between calls.
 */
package nz.co.dradevex.sdk.di.provider;

import android.content.Context;

import nz.co.dradevex.sdk.e.analytics.AnalyticsScreenTracker;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

/**
 * Provides the ScreenTracker instance.
 */
public class ScreenTrackerModule {

    /**
     * Each call returns a new AnalyticsScreenTracker built from the four given dependencies.
     */
    public ScreenTracker provideScreenTracker(
            Context context,
            ResourceProvider resourceProvider,
            ScreenLogger screenLogger,
            TicketingConfig ticketingConfig) {
        return new AnalyticsScreenTracker(
                context,
                resourceProvider,
                screenLogger,
                ticketingConfig);
    }

}
