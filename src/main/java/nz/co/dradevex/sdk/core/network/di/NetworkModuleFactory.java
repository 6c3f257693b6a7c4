/*
 * Adapts NetworkModule to a dagger Factory for SessionManager. The constructor stores the module
 * and one javax.inject.Provider per NetworkClient dependency. get() delegates to
 * createNetworkClient, which pulls a value from every provider and hands them to
 * provideNetworkClient. Nothing is cached here, so each get() produces a new NetworkClient, and a
 * null result becomes a NullPointerException.
 */
package nz.co.dradevex.sdk.core.network.di;

import android.content.Context;

import dagger.internal.Factory;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.time.api.Clock;

public final class NetworkModuleFactory implements Factory<SessionManager> {
    private final NetworkModule module;
    private final javax.inject.Provider<Context> contextProvider;
    /**
     * Supplies the ResourceProvider that NetworkClient receives as stringProvider.
     */
    private final javax.inject.Provider<ResourceProvider> settingsProvider;
    /**
     * Supplies the TicketingConfig that NetworkClient receives as environment, which picks the
     * base url and sandbox mode.
     */
    private final javax.inject.Provider<TicketingConfig> deviceInfoProvider;
    private final javax.inject.Provider<PreferenceStore> authStoreProvider;
    private final javax.inject.Provider<Clock> clockProvider;
    private final javax.inject.Provider<LocationProvider> geoProvider;
    private final javax.inject.Provider<MainThreadPoster> dispatcherProvider;
    private final javax.inject.Provider<ScreenLogger> loggerProvider;

    public NetworkModuleFactory(NetworkModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ResourceProvider> settingsProvider, javax.inject.Provider<TicketingConfig> deviceInfoProvider, javax.inject.Provider<PreferenceStore> authStoreProvider, javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<LocationProvider> geoProvider, javax.inject.Provider<MainThreadPoster> dispatcherProvider, javax.inject.Provider<ScreenLogger> loggerProvider) {
        // Each assert runs only when assertions are enabled; without them a null provider is
        // stored and fails with a NullPointerException only when createNetworkClient calls get()
        // on it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert settingsProvider != null;
        this.settingsProvider = settingsProvider;
        assert deviceInfoProvider != null;
        this.deviceInfoProvider = deviceInfoProvider;
        assert authStoreProvider != null;
        this.authStoreProvider = authStoreProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
        assert geoProvider != null;
        this.geoProvider = geoProvider;
        assert dispatcherProvider != null;
        this.dispatcherProvider = dispatcherProvider;
        assert loggerProvider != null;
        this.loggerProvider = loggerProvider;
    }

    @Override
    public SessionManager get() {
        return createNetworkClient();
    }

    /**
     * Same as calling the constructor, but returns the result typed as Factory<SessionManager>.
     */
    public static Factory<SessionManager> create(NetworkModule module, javax.inject.Provider<Context> contextProvider, javax.inject.Provider<ResourceProvider> settingsProvider, javax.inject.Provider<TicketingConfig> deviceInfoProvider, javax.inject.Provider<PreferenceStore> authStoreProvider, javax.inject.Provider<Clock> clockProvider, javax.inject.Provider<LocationProvider> geoProvider, javax.inject.Provider<MainThreadPoster> dispatcherProvider, javax.inject.Provider<ScreenLogger> loggerProvider) {
        return new NetworkModuleFactory(module, contextProvider, settingsProvider, deviceInfoProvider, authStoreProvider, clockProvider, geoProvider, dispatcherProvider, loggerProvider);
    }

    public SessionManager createNetworkClient() {
        // The Provider get() calls run left to right before provideNetworkClient, so each
        // dependency is resolved now rather than when the factory was built.
        SessionManager instance = module.provideNetworkClient(contextProvider.get(), settingsProvider.get(), deviceInfoProvider.get(), authStoreProvider.get(), clockProvider.get(), geoProvider.get(), dispatcherProvider.get(), loggerProvider.get());
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
