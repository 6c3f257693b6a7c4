/*
 * Looks up the home screen's five views by resource id and stores them in HomeActivity's
 * package-visible fields, then clears those fields again on unbind. Each lookup is required, so a
 * layout missing any of these ids fails during bind rather than leaving a field null.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import nz.co.dradevex.thebroadapp.R;

public class HomeActivity$$ViewBinder<T extends HomeActivity> implements ViewBinder<T> {
  /**
   * Each pair finds the view, then casts it to the field's type; the quoted field name is only
   * used in the error message if either step fails.
   */
  @Override public void bind(Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.activity_home_root, "field 'mActivityHomeRoot'");
    target.mActivityHomeRoot = finder.castView(view, R.id.activity_home_root, "field 'mActivityHomeRoot'");
    view = finder.findRequiredView(source, R.id.splash_root, "field 'mSplashScreen'");
    target.mSplashScreen = finder.castView(view, R.id.splash_root, "field 'mSplashScreen'");
    view = finder.findRequiredView(source, R.id.splash_no_location_root, "field 'mSplashNoLocation'");
    target.mSplashNoLocation = finder.castView(view, R.id.splash_no_location_root, "field 'mSplashNoLocation'");
    view = finder.findRequiredView(source, R.id.splash_no_connection_root, "field 'mSplashNoConnection'");
    target.mSplashNoConnection = finder.castView(view, R.id.splash_no_connection_root, "field 'mSplashNoConnection'");
    view = finder.findRequiredView(source, R.id.splash_progress_bar, "field 'mSplashProgressBar'");
    target.mSplashProgressBar = finder.castView(view, R.id.splash_progress_bar, "field 'mSplashProgressBar'");
  }

  /**
   * Nulling the fields drops the view references; HomeSplashListener reads these same fields, so
   * its callbacks can't touch views after unbind.
   */
  @Override public void unbind(T target) {
    target.mActivityHomeRoot = null;
    target.mSplashScreen = null;
    target.mSplashNoLocation = null;
    target.mSplashNoConnection = null;
    target.mSplashProgressBar = null;
  }
}
