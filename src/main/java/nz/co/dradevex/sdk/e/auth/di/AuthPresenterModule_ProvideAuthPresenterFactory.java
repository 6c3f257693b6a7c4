/*
 * Dagger Factory that supplies a UserSession by taking one value from each of four Providers and
 * passing them to AuthPresenterModule.createPresenter. get and provideAuthPresenter do the same
 * work, and the static create method builds the factory. Nothing is cached: each get fetches fresh
 * dependencies and returns what createPresenter builds, which with the shown module is a new
 * AuthPresenterImpl.
 */
package nz.co.dradevex.sdk.e.auth.di;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

public final class AuthPresenterModule_ProvideAuthPresenterFactory implements Factory<UserSession> {
    private final AuthPresenterModule module;
    private final Provider<PreferenceStore> profileStoreProvider;
    private final Provider<SessionManager> apiClientProvider;
    private final Provider<ResourceProvider> resourcesProvider;
    private final Provider<MainThreadPoster> mainThreadProvider;

    public AuthPresenterModule_ProvideAuthPresenterFactory(AuthPresenterModule module,
            Provider<PreferenceStore> profileStoreProvider,
            Provider<SessionManager> apiClientProvider,
            Provider<ResourceProvider> resourcesProvider,
            Provider<MainThreadPoster> mainThreadProvider) {
        // These checks are Java assertions, so they run only when assertions are enabled.
        // Otherwise a null argument fails later, when get dereferences it.
        assert module != null;
        this.module = module;
        assert profileStoreProvider != null;
        this.profileStoreProvider = profileStoreProvider;
        assert apiClientProvider != null;
        this.apiClientProvider = apiClientProvider;
        assert resourcesProvider != null;
        this.resourcesProvider = resourcesProvider;
        assert mainThreadProvider != null;
        this.mainThreadProvider = mainThreadProvider;
    }

    @Override
    public UserSession get() {
        return provideAuthPresenter();
    }

    public UserSession provideAuthPresenter() {
        // Providers are read in the order of createPresenter's parameters: preference store,
        // session manager, resources, then main-thread poster.
        UserSession presenter = module.createPresenter(profileStoreProvider.get(), apiClientProvider.get(), resourcesProvider.get(), mainThreadProvider.get());
        // A null result fails here with NullPointerException rather than reaching the injection
        // site.
        if (presenter == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return presenter;
    }

    public static Factory<UserSession> create(AuthPresenterModule module,
            Provider<PreferenceStore> profileStoreProvider,
            Provider<SessionManager> apiClientProvider,
            Provider<ResourceProvider> resourcesProvider,
            Provider<MainThreadPoster> mainThreadProvider) {
        return new AuthPresenterModule_ProvideAuthPresenterFactory(module, profileStoreProvider, apiClientProvider, resourcesProvider, mainThreadProvider);
    }
}
