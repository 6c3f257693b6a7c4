/*
 * Hosts the home screen. onCreate inflates the layout, binds the views, creates the HomeMenu over
 * the root layout, then injects the presenter and attaches HomeSplashListener as its view. While
 * resumed, a connectivity receiver asks the presenter to reload, so registration in onResume and
 * unregistration in onPause must stay paired. The splash listener and the receiver both work
 * through this activity's fields.
 */
package nz.co.dradevex.thebroad.features.home.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import nz.co.dradevex.sdk.activities.FragmentHostActivity;
import nz.co.dradevex.sdk.offline.ClickDelay;
import nz.co.dradevex.thebroad.features.home.presenter.HomePresenter;
import nz.co.dradevex.thebroad.features.home.presenter.HomeView;
import nz.co.dradevex.thebroad.framework.application.TheBroadApp;
import nz.co.dradevex.thebroad.homemenu2.HomeMenu;
import nz.co.dradevex.thebroadapp.R;

public class HomeActivity extends FragmentHostActivity {

    @Bind(R.id.activity_home_root)
    RelativeLayout mActivityHomeRoot;

    @Bind(R.id.splash_root)
    RelativeLayout mSplashScreen;

    @Bind(R.id.splash_no_location_root)
    RelativeLayout mSplashNoLocation;

    @Bind(R.id.splash_no_connection_root)
    RelativeLayout mSplashNoConnection;

    @Bind(R.id.splash_progress_bar)
    ProgressBar mSplashProgressBar;

    /**
     * Package-visible so the injector can assign it and the receiver can read it; it stays null
     * until injection runs in onCreate, which is why the callers check it first.
     */
    HomePresenter presenter;
    private BroadcastReceiver connectivityReceiver = new ConnectivityReceiver(this);
    private HomeView splashView = new HomeSplashListener(this);
    private HomeMenu homeMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before attachView, so the splash listener's view fields are set by the
        // time the presenter can call back.
        initViews();

        TheBroadApp.getHomeComponent().inject(this);
        presenter.attachView(splashView);
    }

    private void initViews() {
        setContentView(R.layout.activity_home);
        ButterKnife.bind(this);
        homeMenu = new HomeMenu(mActivityHomeRoot);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // ClickDelay.millis is static, so on API 21 and above this changes the delay
            // everywhere ClickDelay is read, not only on this screen.
            ClickDelay.millis = 200;
        }
    }

    @Override
    public void onBackPressed() {
        // While the home menu is open, back only closes it; the activity handles back normally
        // only when the menu is closed.
        if (!homeMenu.isOpen()) {
            super.onBackPressed();
        } else {
            homeMenu.closeMenu();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.refresh();
        }
        TheBroadApp.stopTriceService();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (presenter != null) {
            presenter.onResume();
        }
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(connectivityReceiver);
    }

}
