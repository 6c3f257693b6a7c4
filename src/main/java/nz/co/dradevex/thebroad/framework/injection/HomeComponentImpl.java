/*
 * Wires the home screen's injection graph. Five AppGraph-backed providers each wrap one library
 * dependency, HomePresenterFactory combines them into the presenter provider, and
 * HomeActivityMembersInjector uses that provider to set HomeActivity.presenter. All wiring happens
 * once in the constructor; inject only delegates.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import javax.inject.Provider;

import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.thebroad.features.home.presenter.HomePresenter;
import nz.co.dradevex.thebroad.features.home.presenter.HomePresenterFactory;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivityMembersInjector;

public final class HomeComponentImpl implements HomeComponent {
  private Provider<UserSession> userSessionProvider;

  private Provider<LocationProvider> locationProviderProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ResourceProvider> resourceProviderProvider;

  private Provider<Clock> clockProvider;

  private Provider<HomePresenter> homePresenterProvider;

  private MembersInjector<HomeActivity> homeActivityInjector;

  HomeComponentImpl(HomeComponentBuilder builder) {  
    assert builder != null;
    initialize(builder);
  }

  public static HomeComponentBuilder builder() {  
    return new HomeComponentBuilder();
  }

  /**
   * Order matters: each create call receives the fields as they are at that moment, so the
   * dependency providers must exist before the presenter factory, and the presenter provider
   * before the activity injector.
   */
  private void initialize(final HomeComponentBuilder builder) {  
    this.userSessionProvider = new UserSessionProvider(this, builder);
    this.locationProviderProvider = new LocationProviderProvider(this, builder);
    this.sessionManagerProvider = new SessionManagerProvider(this, builder);
    this.resourceProviderProvider = new ResourceProviderProvider(this, builder);
    this.clockProvider = new ClockProvider(this, builder);
    // The no-op members injectors mean the presenter and the FragmentHostActivity part of the
    // activity get no extra field injection here.
    this.homePresenterProvider = HomePresenterFactory.create(MembersInjectors.noOp(), userSessionProvider, locationProviderProvider, sessionManagerProvider, resourceProviderProvider, clockProvider);
    this.homeActivityInjector = HomeActivityMembersInjector.create(MembersInjectors.noOp(), homePresenterProvider);
  }

  @Override
  public void inject(HomeActivity activity) {
    homeActivityInjector.injectMembers(activity);
  }
}
