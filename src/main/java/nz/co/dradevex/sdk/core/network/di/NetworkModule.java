/*
 * Builds the SessionManager binding: provideNetworkClient passes its eight dependencies straight
 * into a new NetworkClient, so every call creates a separate client with its own OkHttpClient,
 * timeouts and response cache.
 */
package nz.co.dradevex.sdk.core.network.di;

import android.content.Context;

import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.network.okhttp.NetworkClient;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.time.api.Clock;

public class NetworkModule {

    /**
     * The ResourceProvider named stringProvider supplies base urls and credentials, and the
     * TicketingConfig named environment chooses the active or live base url and sandbox mode.
     */
    public SessionManager provideNetworkClient(final Context context, final ResourceProvider stringProvider, final TicketingConfig environment, final PreferenceStore authStore, final Clock clock, final LocationProvider geoLocator, final MainThreadPoster dispatcher, final ScreenLogger logger) {
        return new NetworkClient(context, stringProvider, environment, authStore, clock, geoLocator, dispatcher, logger);
    }

}
