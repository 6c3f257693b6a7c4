package nz.co.dradevex.thebroad.features.home.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;

/**
 * Builds HomePresenter instances from the providers passed to the constructor.
 */
public final class HomePresenterFactory implements a.a.a_2 {
    private final a.a_2<HomePresenter> presenterMembersInjector;
    private final c.a.a_2<UserSession> sessionManagerProvider;
    private final c.a.a_2<LocationProvider> locationProviderProvider;
    private final c.a.a_2<SessionManager> configManagerProvider;
    private final c.a.a_2<ResourceProvider> resourceProviderProvider;
    private final c.a.a_2<Clock> clockProvider;

    public HomePresenterFactory(a.a_2<HomePresenter> membersInjector, c.a.a_2<UserSession> sessionManagerProvider, c.a.a_2<LocationProvider> locationProviderProvider, c.a.a_2<SessionManager> configManagerProvider, c.a.a_2<ResourceProvider> resourceProviderProvider, c.a.a_2<Clock> clockProvider) {
        // Each assert runs only when Java assertions are enabled. Otherwise null arguments are
        // accepted.
        assert membersInjector != null;
        this.presenterMembersInjector = membersInjector;
        assert sessionManagerProvider != null;
        this.sessionManagerProvider = sessionManagerProvider;
        assert locationProviderProvider != null;
        this.locationProviderProvider = locationProviderProvider;
        assert configManagerProvider != null;
        this.configManagerProvider = configManagerProvider;
        assert resourceProviderProvider != null;
        this.resourceProviderProvider = resourceProviderProvider;
        assert clockProvider != null;
        this.clockProvider = clockProvider;
    }

    /**
     * Every call constructs a new presenter. The presenter is fully constructed before
     * presenterMembersInjector.a receives it, and it is returned only after that call.
     */
    public HomePresenter get() {
        HomePresenter presenter = new HomePresenter(sessionManagerProvider.a(), locationProviderProvider.a(),configManagerProvider.a(), resourceProviderProvider.a(), clockProvider.a());
        presenterMembersInjector.a(presenter);
        return presenter;
    }

    /**
     * Returns a new factory on each call. No instance is shared.
     */
    public static a.a.a_2<HomePresenter> create(a.a_2<HomePresenter> membersInjector, c.a.a_2<UserSession> sessionManagerProvider, c.a.a_2<LocationProvider> locationProviderProvider, c.a.a_2<SessionManager> configManagerProvider,c.a.a_2<ResourceProvider> resourceProviderProvider, c.a.a_2<Clock> clockProvider) {
        return new HomePresenterFactory(membersInjector, sessionManagerProvider, locationProviderProvider, configManagerProvider, resourceProviderProvider, clockProvider);
    }

    @Override
    public Object a() {
        return get();
    }
}
