package nz.co.dradevex.sdk.core.di.component;

import android.content.Context;

import nz.co.dradevex.sdk.di.provider.ServiceModuleFactory;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.color.di.ColorModuleFactory;
import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;
import nz.co.dradevex.sdk.core.di.module.ProvideContextFactory;
import nz.co.dradevex.sdk.context.di.ProvideStorageFactory;
import nz.co.dradevex.sdk.view.di.ProvideDispatcherFactory;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.font.di.ProvideTypefaceProviderFactory;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.location.factory.LocationProviderFactory_Factory;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.logging.di.ProvideLoggerFactory;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.network.di.ProvideNetworkClientFactory;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.factory.PreferenceStoreFactory;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.factory.ResourceFactory;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.e.auth.di.AuthPresenterModule_ProvideAuthPresenterFactory;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.core.ticketing.di.TicketingModuleFactory;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;
import nz.co.dradevex.sdk.time.di.ProvideClockFactory;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.features.signin.presenter.SignInPresenter;
import nz.co.dradevex.sdk.features.signin.presenter.SignInPresenterFactory;
import nz.co.dradevex.sdk.features.signin.ui.SignInFragment;
import nz.co.dradevex.sdk.features.signin.ui.SignInFragmentMembersInjector;

/**
 * Implements AppGraph. initialize wires the module factories together, and each getter reads the
 * matching provider field.
 */
public final class AppComponent implements AppGraph {
    private c.a.a_2<Context> contextProvider;

    private c.a.a_2<ResourceProvider> resourceProviderProvider;

    private c.a.a_2<TicketingConfig> ticketingConfigProvider;

    private c.a.a_2<PreferenceStore> preferenceStoreProvider;

    private c.a.a_2<Clock> clockProvider;

    private c.a.a_2<MainThreadPoster> mainThreadPosterProvider;

    private c.a.a_2<Dispatcher> dispatcherProvider;

    private c.a.a_2<LocationProvider> locationProviderProvider;

    private c.a.a_2<ScreenLogger> screenLoggerProvider;

    private c.a.a_2<SessionManager> sessionManagerProvider;

    private c.a.a_2<UserSession> userSessionProvider;

    private c.a.a_2<Typefaces> typefacesProvider;

    private c.a.a_2<ScreenTracker> screenTrackerProvider;

    private c.a.a_2<SignInPresenter> signInPresenterProvider;

    private a.a_2<SignInFragment> signInPresenter;

    private c.a.a_2<ColorResolver> colorResolverProvider;

    /**
     * Package-private; use builder(), which requires the library module and defaults the rest.
     */
    AppComponent(ComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    /**
     * Order matters: each provider field is passed to later factories, so it must be assigned
     * before them, or null is passed in. contextProvider comes first because most factories take
     * it.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ComponentBuilder builder) {
        this.contextProvider = a.a.d_2.a(ProvideContextFactory.create(builder.libraryModule));
        this.resourceProviderProvider = a.a.d_2.a(ResourceFactory.create(builder.settingsModule, contextProvider));
        // Must come before sessionManagerProvider and screenTrackerProvider, which both take it.
        this.ticketingConfigProvider = a.a.d_2.a(TicketingModuleFactory.create(builder.ticketingModule));
        this.preferenceStoreProvider = a.a.d_2.a(PreferenceStoreFactory.create(builder.networkModule, contextProvider));
        this.clockProvider = a.a.d_2.a(ProvideClockFactory.create(builder.analyticsModule));
        this.mainThreadPosterProvider = a.a.d_2.a(ProvideStorageFactory.create(builder.libraryModule, contextProvider));
        // Takes mainThreadPosterProvider, assigned on the line above.
        this.dispatcherProvider = a.a.d_2.a(ProvideDispatcherFactory.create(builder.trackingModule, mainThreadPosterProvider));
        // Unlike its neighbours, this is not passed through a.a.d_2.a. It takes
        // dispatcherProvider, so it must come after it.
        this.locationProviderProvider = LocationProviderFactory_Factory.create(builder.sessionModule, contextProvider, dispatcherProvider);
        this.screenLoggerProvider = a.a.d_2.a(ProvideLoggerFactory.create(builder.locationModule));
        // All nine providers it takes must already be set. That is why it comes after the location
        // and logger lines.
        this.sessionManagerProvider =
            a.a.d_2.a(
                ProvideNetworkClientFactory.create(
                    builder.apiModule, contextProvider, resourceProviderProvider, ticketingConfigProvider,
                    preferenceStoreProvider, clockProvider, locationProviderProvider,
                    mainThreadPosterProvider, screenLoggerProvider));
        // Not passed through a.a.d_2.a. Takes sessionManagerProvider, so it must follow the block
        // above.
        this.userSessionProvider =
            AuthPresenterModule_ProvideAuthPresenterFactory.create(
                builder.cacheModule, preferenceStoreProvider, sessionManagerProvider,
                resourceProviderProvider, mainThreadPosterProvider);
        this.typefacesProvider = a.a.d_2.a(ProvideTypefaceProviderFactory.create(builder.imageModule, contextProvider, resourceProviderProvider));
        this.screenTrackerProvider =
            a.a.d_2.a(
                ServiceModuleFactory.create(
                    builder.notificationModule, contextProvider, resourceProviderProvider,
                    screenLoggerProvider, ticketingConfigProvider));
        // Takes userSessionProvider, dispatcherProvider and screenTrackerProvider, so keep it
        // after all three.
        this.signInPresenterProvider =
            SignInPresenterFactory.create(
                a.a.b_2.a(), contextProvider, userSessionProvider, dispatcherProvider,
                screenTrackerProvider, resourceProviderProvider);
        // Built from signInPresenterProvider; inject() depends on it.
        this.signInPresenter = SignInFragmentMembersInjector.create(a.a.b_2.a(), signInPresenterProvider);
        // Takes only colorModule and contextProvider, so it may sit anywhere after the first line.
        this.colorResolverProvider = a.a.d_2.a(ColorModuleFactory.create(builder.colorModule, contextProvider));
    }

    @Override
    public void inject(SignInFragment mainActivity) {
        // Hands the fragment to the injector from SignInFragmentMembersInjector.create.
        signInPresenter.a(mainActivity);
    }

    @Override public Context getContext() {
        return contextProvider.a();
    }

    /**
     * Getter names here do not match their types; this one returns the SessionManager.
     */
    @Override public SessionManager getTicketingApi() {
        return sessionManagerProvider.a();
    }

    @Override public MainThreadPoster getImageLoader() {
        return mainThreadPosterProvider.a();
    }

    @Override public PreferenceStore getNetworkConfig() {
        return preferenceStoreProvider.a();
    }

    @Override public ResourceProvider getSettings() {
        return resourceProviderProvider.a();
    }

    @Override public UserSession getDataCache() {
        return userSessionProvider.a();
    }

    @Override public Dispatcher getUserProfile() {
        return dispatcherProvider.a();
    }

    @Override public LocationProvider getAppSession() {
        return locationProviderProvider.a();
    }

    @Override public Clock getTrackers() {
        return clockProvider.a();
    }

    @Override public Typefaces getMapProvider() {
        return typefacesProvider.a();
    }

    @Override public ScreenTracker getNotifications() {
        return screenTrackerProvider.a();
    }

    @Override
    public TicketingConfig getTicketingConfig() {
        return ticketingConfigProvider.a();
    }

    @Override
    public ColorResolver getColorResolver() {
        return colorResolverProvider.a();
    }
}
