/*
 * Records screen views: every trackScreen call is logged through ScreenLogger. It is also sent to
 * Google Analytics as a screen-view hit when a tracker exists and TicketingConfig reports
 * ticketing enabled. The tracker is created once, in the constructor, from a key held in string
 * resources.
 */
package nz.co.dradevex.sdk.e.analytics;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import nz.co.dradevex.sdk.R;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

public class AnalyticsScreenTracker implements ScreenTracker {

    private final Context context;
    private final ResourceProvider resources;

    private final ScreenLogger screenLogger;

    private final TicketingConfig ticketingConfig;

    private Tracker tracker;

    public AnalyticsScreenTracker(Context context, ResourceProvider resources, ScreenLogger screenLogger, TicketingConfig ticketingConfig) {
        this.context = context;
        this.resources = resources;
        this.screenLogger = screenLogger;

        this.ticketingConfig = ticketingConfig;
        // Built eagerly from R.string.google_analytics_key, and the same tracker is reused for
        // every later screen.
        this.tracker = GoogleAnalytics.getInstance(this.context).newTracker(this.resources.getString(R.string.google_analytics_key));
    }

    @Override
    public void trackScreen(String screen) {
        screenLogger.log(this, screen);

        // The ticketing flag is checked on each call rather than once, so it decides screen by
        // screen. The log call above runs either way.
        if (this.tracker != null && this.ticketingConfig.isTicketingEnabled()) {
            // The name is set on the tracker before the hit is built so that the hit carries it.
            this.tracker.setScreenName(screen);
            sendScreenView();
        }
    }

    private void sendScreenView() {
        this.tracker.send(new HitBuilders.ScreenViewBuilder().build());
    }
}
