/*
 * Creates the location provider; each call returns a new GoogleLocationProvider bound to the given
 * context and dispatcher.
 */
package nz.co.dradevex.sdk.location.factory;

import android.content.Context;

import nz.co.dradevex.sdk.location.provider.GoogleLocationProvider;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

public class LocationProviderFactory {
    public LocationProvider createProvider(Context context, Dispatcher eventBus) {
        return new GoogleLocationProvider(context, eventBus);
    }
}
