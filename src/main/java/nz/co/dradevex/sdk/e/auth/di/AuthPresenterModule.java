/*
 * Builds the UserSession that holds sign-in and profile state. createPresenter hands its four
 * dependencies to a new AuthPresenterImpl each time it is called, and the factory class calls it
 * once per get.
 */
package nz.co.dradevex.sdk.e.auth.di;

import nz.co.dradevex.sdk.e.auth.presenter.AuthPresenterImpl;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.prefs.api.PreferenceStore;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

public class AuthPresenterModule {

    public UserSession createPresenter(PreferenceStore profileStore,
                                        SessionManager apiClient,
                                        ResourceProvider resources,
                                        MainThreadPoster mainThread) {
        return new AuthPresenterImpl(profileStore, apiClient, resources, mainThread);
    }
}
