/*
 * Dagger factory for HomePresenter. It holds one provider for each constructor argument and pulls
 * a value from each on every get. It then runs the members injector on the new instance before
 * returning it. create is a static shortcut that builds a new factory from the same arguments.
 */
package nz.co.dradevex.thebroad.features.home.presenter;

import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;

public final class HomePresenterFactory implements Factory<HomePresenter> {
    private final MembersInjector<HomePresenter> presenterMembersInjector;
    private final Provider<UserSession> userSessionProvider;
    private final Provider<LocationProvider> locationProviderProvider;
    private final Provider<SessionManager> sessionManagerProvider;
    private final Provider<ResourceProvider> resourceProviderProvider;
    private final Provider<Clock> clockProvider;

    public HomePresenterFactory(MembersInjector<HomePresenter> membersInjector, Provider<UserSession> userSessionProvider, Provider<LocationProvider> locationProviderProvider, Provider<SessionManager> sessionManagerProvider, Provider<ResourceProvider> resourceProviderProvider, Provider<Clock> clockProvider) {
        // These null checks run only when JVM assertions are enabled. Without them, a null
        // provider is stored and only fails when get calls it.
        assert membersInjector != null;
        this.presenterMembersInjector = membersInjector;
        assert userSessionProvider != null;
        this.userSessionProvider = userSessionProvider;
        assert locationProviderProvider != null;
        this.locationProviderProvider = locationProviderProvider;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    /**
     * Every call constructs a new presenter. The presenter is fully constructed before
     * presenterMembersInjector.injectMembers receives it, and it is returned only after that call.
     */
    public HomePresenter get() {
        // Java evaluates the arguments left to right, so the providers are called in the order
        // user session, location provider, session manager, resources, clock.
        HomePresenter presenter = new HomePresenter(userSessionProvider.get(), locationProviderProvider.get(),sessionManagerProvider.get(), resourceProviderProvider.get(), clockProvider.get());
        presenterMembersInjector.injectMembers(presenter);
        return presenter;
    }

    /**
     * Each call builds a new factory, returned under the Factory interface type.
     */
    public static Factory<HomePresenter> create(MembersInjector<HomePresenter> membersInjector, Provider<UserSession> userSessionProvider, Provider<LocationProvider> locationProviderProvider, Provider<SessionManager> sessionManagerProvider,Provider<ResourceProvider> resourceProviderProvider, Provider<Clock> clockProvider) {
        return new HomePresenterFactory(membersInjector, userSessionProvider, locationProviderProvider, sessionManagerProvider, resourceProviderProvider, clockProvider);
    }
}
