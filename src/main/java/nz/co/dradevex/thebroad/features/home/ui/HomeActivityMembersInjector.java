/*
 * Fills a HomeActivity's injectable members. It first runs the FragmentHostActivity injector, then
 * assigns whatever the presenter provider returns to the activity's presenter field.
 * HomeComponentImpl builds it through create, passing a no-op injector for the superclass part.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import dagger.MembersInjector;
import javax.inject.Provider;

import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.thebroad.features.home.presenter.HomePresenter;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final MembersInjector<FragmentHostActivity> activityInjector;
  private final Provider<HomePresenter> presenterProvider;

  public HomeActivityMembersInjector(MembersInjector<FragmentHostActivity> activityInjector,
      Provider<HomePresenter> presenterProvider) {  
    // These asserts run only when Java assertions are enabled; otherwise a null argument is stored
    // and fails at injection time instead.
    assert activityInjector != null;
    this.activityInjector = activityInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    activityInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<HomeActivity> create(
      MembersInjector<FragmentHostActivity> activityInjector,
      Provider<HomePresenter> presenterProvider) {  
    return new HomeActivityMembersInjector(activityInjector, presenterProvider);
  }
}
