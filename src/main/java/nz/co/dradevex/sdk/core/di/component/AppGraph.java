/*
 * Declares what the SDK's object graph exposes: one injection method for SignInFragment and a
 * getter for each shared service. AppComponent implements it, and ComponentBuilder.build returns
 * the component typed as this interface, so callers see only these methods.
 */
package nz.co.dradevex.sdk.core.di.component;

import android.content.Context;

import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.features.signin.ui.SignInFragment;

/**
 * App api.
 */

public interface AppGraph {
    /**
     * Fills the fragment's injected members, so the fragment must call it before using them.
     */
    void inject(SignInFragment fragment);

    /**
     * Returns the single Context supplied through the builder's library module.
     */
    Context getContext();

    SessionManager getSessionManager();

    MainThreadPoster getMainThreadPoster();

    PreferenceStore getPreferenceStore();

    ResourceProvider getResourceProvider();

    /**
     * Unlike most getters here, this one is not backed by a cached instance in AppComponent.
     */
    UserSession getUserSession();

    Dispatcher getDispatcher();

    LocationProvider getLocationProvider();

    Clock getClock();

    Typefaces getTypefaces();

    ScreenTracker getScreenTracker();

    TicketingConfig getTicketingConfig();

    ColorResolver getColorResolver();
}
