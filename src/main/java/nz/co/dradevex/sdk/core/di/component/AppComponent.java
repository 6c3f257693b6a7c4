/*
 * Wires the SDK's services together and serves them through the AppGraph methods. The constructor
 * calls initialize once. It builds a Provider for each service from the modules held by the
 * ComponentBuilder and passes earlier providers into later factories, so the assignments must stay
 * in dependency order. Most providers are wrapped in ScopedProvider, which calls its factory on
 * the first get() and returns that same instance afterwards. locationProviderProvider,
 * userSessionProvider and signInPresenterProvider are not wrapped, so whether they reuse an
 * instance depends on their own factories.
 */
package nz.co.dradevex.sdk.core.di.component;

import android.content.Context;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import nz.co.dradevex.sdk.di.provider.ScreenTrackerModuleFactory;
import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.color.di.ColorModuleFactory;
import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;
import nz.co.dradevex.sdk.core.di.module.ProvideContextFactory;
import nz.co.dradevex.sdk.context.di.ProvideMainThreadPosterFactory;
import nz.co.dradevex.sdk.view.di.ProvideDispatcherFactory;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.font.di.ProvideTypefaceProviderFactory;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.location.factory.LocationProviderFactory_Factory;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.logging.di.LoggerModuleFactory;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.network.di.NetworkModuleFactory;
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

public final class AppComponent implements AppGraph {
    /**
     * Root of the graph: the single Context taken from the library module, which most later
     * factories read.
     */
    private Provider<Context> contextProvider;

    private Provider<ResourceProvider> resourceProviderProvider;

    private Provider<TicketingConfig> ticketingConfigProvider;

    private Provider<PreferenceStore> preferenceStoreProvider;

    private Provider<Clock> clockProvider;

    private Provider<MainThreadPoster> mainThreadPosterProvider;

    private Provider<Dispatcher> dispatcherProvider;

    private Provider<LocationProvider> locationProviderProvider;

    private Provider<ScreenLogger> screenLoggerProvider;

    private Provider<SessionManager> sessionManagerProvider;

    private Provider<UserSession> userSessionProvider;

    private Provider<Typefaces> typefacesProvider;

    private Provider<ScreenTracker> screenTrackerProvider;

    /**
     * Read only by signInFragmentInjector; it is not scoped, so each request goes through
     * SignInPresenterFactory.
     */
    private Provider<SignInPresenter> signInPresenterProvider;

    /**
     * Supplies SignInFragment's injected members; inject() delegates to it.
     */
    private MembersInjector<SignInFragment> signInFragmentInjector;

    private Provider<ColorResolver> colorResolverProvider;

    /**
     * Package-private: callers get a component through builder().build(), which fills in default
     * modules before this runs.
     */
    AppComponent(ComponentBuilder builder) {
        assert builder != null;
        initialize(builder);
    }

    /**
     * Returns a new builder; setLibraryModule must be called on it, or build() throws
     * IllegalStateException.
     */
    public static ComponentBuilder builder() {
        return new ComponentBuilder();
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ComponentBuilder builder) {
        // Assigned first because nearly every later factory takes contextProvider as input.
        this.contextProvider = ScopedProvider.create(ProvideContextFactory.create(builder.libraryModule));
        // These three depend only on the context and are scoped, so one component holds a single
        // ResourceProvider, TicketingConfig and PreferenceStore.
        this.resourceProviderProvider = ScopedProvider.create(ResourceFactory.create(builder.resourceModule, contextProvider));
        this.ticketingConfigProvider = ScopedProvider.create(TicketingModuleFactory.create(builder.ticketingModule, contextProvider));
        this.preferenceStoreProvider = ScopedProvider.create(PreferenceStoreFactory.create(builder.preferenceStoreModule, contextProvider));
        // Needs no other provider, but it must still be assigned before the session manager block,
        // which reads it.
        this.clockProvider = ScopedProvider.create(ProvideClockFactory.create(builder.timeModule));
        // Comes from the library module like the context; the dispatcher on the next line takes
        // it, so it has to come first.
        this.mainThreadPosterProvider = ScopedProvider.create(ProvideMainThreadPosterFactory.create(builder.libraryModule, contextProvider));
        this.dispatcherProvider = ScopedProvider.create(ProvideDispatcherFactory.create(builder.viewModule, mainThreadPosterProvider));
        // Unlike its neighbours, this is not passed through ScopedProvider.create. It takes
        // dispatcherProvider, so it must come after it.
        this.locationProviderProvider = LocationProviderFactory_Factory.create(builder.locationProviderFactory, contextProvider, dispatcherProvider);
        // Must be assigned before the session manager and screen tracker blocks, which both take
        // it.
        this.screenLoggerProvider = ScopedProvider.create(LoggerModuleFactory.create(builder.loggerModule));
        // Takes nine providers and needs all of them assigned above. If any of those lines moved
        // below this block, a still-null field would be passed to the factory.
        this.sessionManagerProvider =
            ScopedProvider.create(
                NetworkModuleFactory.create(
                    builder.networkModule, contextProvider, resourceProviderProvider, ticketingConfigProvider,
                    preferenceStoreProvider, clockProvider, locationProviderProvider,
                    mainThreadPosterProvider, screenLoggerProvider));
        // Not passed through ScopedProvider.create. Takes sessionManagerProvider, so it must follow the block
        // above.
        this.userSessionProvider =
            AuthPresenterModule_ProvideAuthPresenterFactory.create(
                builder.authPresenterModule, preferenceStoreProvider, sessionManagerProvider,
                resourceProviderProvider, mainThreadPosterProvider);
        // Depends only on the context and resources, so its position after the session blocks is
        // not required.
        this.typefacesProvider = ScopedProvider.create(ProvideTypefaceProviderFactory.create(builder.typefaceModule, contextProvider, resourceProviderProvider));
        // Scoped; it takes the logger and the ticketing config, so it must follow both.
        this.screenTrackerProvider =
            ScopedProvider.create(
                ScreenTrackerModuleFactory.create(
                    builder.screenTrackerModule, contextProvider, resourceProviderProvider,
                    screenLoggerProvider, ticketingConfigProvider));
        // Not scoped. It must follow the user session, dispatcher and screen tracker, and
        // MembersInjectors.noOp() is passed so no extra members are filled on the presenter.
        this.signInPresenterProvider =
            SignInPresenterFactory.create(
                MembersInjectors.noOp(), contextProvider, userSessionProvider, dispatcherProvider,
                screenTrackerProvider, resourceProviderProvider);
        // Draws the fragment's presenter from signInPresenterProvider, so it must be assigned
        // after that provider.
        this.signInFragmentInjector = SignInFragmentMembersInjector.create(MembersInjectors.noOp(), signInPresenterProvider);
        // Only getColorResolver reads this and it needs just the context, so assigning it last is
        // enough.
        this.colorResolverProvider = ScopedProvider.create(ColorModuleFactory.create(builder.colorModule, contextProvider));
    }

    @Override
    public void inject(SignInFragment fragment) {
        // Each call injects through the same members injector, so a recreated fragment can be
        // passed in again.
        signInFragmentInjector.injectMembers(fragment);
    }

    /**
     * Each getter calls get() on its provider; scoped providers return the same object on every
     * call.
     */
    @Override public Context getContext() {
        return contextProvider.get();
    }

    @Override public SessionManager getSessionManager() {
        return sessionManagerProvider.get();
    }

    @Override public MainThreadPoster getMainThreadPoster() {
        return mainThreadPosterProvider.get();
    }

    @Override public PreferenceStore getPreferenceStore() {
        return preferenceStoreProvider.get();
    }

    @Override public ResourceProvider getResourceProvider() {
        return resourceProviderProvider.get();
    }

    /**
     * Backed by an unscoped provider, so each call goes back to the auth presenter factory.
     */
    @Override public UserSession getUserSession() {
        return userSessionProvider.get();
    }

    @Override public Dispatcher getDispatcher() {
        return dispatcherProvider.get();
    }

    /**
     * Also unscoped, so whether callers share one instance depends on
     * LocationProviderFactory_Factory.
     */
    @Override public LocationProvider getLocationProvider() {
        return locationProviderProvider.get();
    }

    @Override public Clock getClock() {
        return clockProvider.get();
    }

    @Override public Typefaces getTypefaces() {
        return typefacesProvider.get();
    }

    @Override public ScreenTracker getScreenTracker() {
        return screenTrackerProvider.get();
    }

    @Override
    public TicketingConfig getTicketingConfig() {
        return ticketingConfigProvider.get();
    }

    @Override
    public ColorResolver getColorResolver() {
        return colorResolverProvider.get();
    }
}
