/*
 * Base activity that ties a location provider, screen tracking and an event dispatcher to the
 * Android lifecycle, and adds FragmentScreen events as fragments over the content area. The
 * location provider is started in onCreate with a per-instance session id, connected in onStart
 * and disconnected in onStop. The activity registers with the dispatcher in onResume and
 * unregisters in onPause, so it is subscribed only while resumed. Subclasses call setScreenName
 * before onPostCreate to have the screen tracked. They must call setupToolbar before
 * setToolbarTitle.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.TextView;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;
import nz.co.dradevex.sdk.view.fragment.FragmentScreen;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;

import static nz.co.dradevex.sdk.core.text.StringUtils.isNullOrEmpty;

/**
 * Base activity with a toolbar that shows fragment screens posted as events.
 */
public class FragmentHostActivity extends AppCompatActivity implements Subscriber {

    private final LocationProvider locationProvider = BaseApplication.getComponent().getLocationProvider();
    private final Dispatcher busRegistrar = BaseApplication.getComponent().getDispatcher();
    private String screenName;

    /**
     * A new UUID is generated for each activity instance and passed to the location provider as
     * its session id.
     */
    private final String sessionId = BaseApplication.getComponent().getResourceProvider().generateUuid();

    /**
     * Stays null until setupToolbar runs, and setToolbarTitle dereferences it.
     */
    public Toolbar toolbar;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //start the location provider as soon as possible
        locationProvider.start(sessionId, this);
    }

    @Override
    protected void onPostCreate(final Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        //track the screen if screen name provided
        if (!isNullOrEmpty(screenName)) {
            // A null or empty screen name skips tracking. Calling setScreenName after onPostCreate
            // has no effect on this instance.
            BaseApplication.getComponent().getScreenTracker().trackScreen(screenName);
        }
    }

    /**
     * showBack toggles the home icon and showUp toggles the up arrow. The action bar title is
     * cleared to empty, and the given title goes into the toolbar's own TextView instead.
     */
    public void setupToolbar(boolean showBack, boolean showUp, String title) {
        //first set up toolbar
        toolbar = (Toolbar) findViewById(ResourceIds.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayShowHomeEnabled(showBack);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showUp);
        getSupportActionBar().setTitle("");

        //Toolbar will now take on default actionBar characteristics
        TextView textTitle = (TextView) toolbar.findViewById(ResourceIds.toolbar_text);
        textTitle.setText(title);
    }

    public void setToolbarTitle(String title) {
        TextView textTitle = (TextView) toolbar.findViewById(ResourceIds.toolbar_text);
        textTitle.setText(title);
    }

    public void setScreenName(final String screenName) {
        this.screenName = screenName;
    }

    /**
     * The home/up button simply finishes this activity; every other item is passed to the
     * superclass.
     */
    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean retVal;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retVal = true;
                break;
            default:
                retVal = super.onOptionsItemSelected(item);
                break;
        }

        return retVal;
    }

    @Override
    protected void onStart() {
        super.onStart();
        locationProvider.connect();
    }

    @Override
    protected void onStop() {
        super.onStop();
        locationProvider.disconnect();
    }

    @Override
    protected void onResume() {
        super.onResume();

        registerEventBus();
    }

    @Override
    protected void onPause() {
        super.onPause();

        unregisterEventBus();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The destroyed activity is handed to the application's ref watcher.
        BaseApplication.getRefWatcher().watch(this);
    }

    public void registerEventBus() {
        busRegistrar.register(this);
    }

    public void unregisterEventBus() {
        busRegistrar.unregister(this);
    }

    /**
     * A fragment is added only if none is already tagged with the screen's name; a repeated name
     * makes the event a no-op. Grow uses the grow animations for both enter/exit and pop. Any
     * other transition uses the content-enter animation with "nothing" as the exit and sets no pop
     * animations.
     */
    public void onEvent(final FragmentScreen fragmentScreen) {
        final String name = fragmentScreen.getName();
        final FragmentManager fragmentManager = getSupportFragmentManager();
        final FragmentTransaction transaction = fragmentManager.beginTransaction();

        if (fragmentManager.findFragmentByTag(name) == null) {
            final Fragment fragment = fragmentScreen.createFragment();

            switch (fragmentScreen.getTransition()) {
                case Grow:
                    transaction.setCustomAnimations(
                            AnimResources.splash_modal_grow_in,
                            AnimResources.splash_modal_grow_out,
                            AnimResources.splash_modal_grow_in,
                            AnimResources.splash_modal_grow_out);
                    break;
                default:
                    transaction.setCustomAnimations(
                            AnimResources.fragment_content_enter,
                            AnimResources.nothing);
                    break;
            }

            transaction.add(android.R.id.content, fragment, name);

            // Only cacheable screens go on the back stack, so only they are popped by Back. For
            // other screens the add is not reversed by Back.
            if (fragmentScreen.isCacheable()) {
                transaction.addToBackStack(null);
            }

            transaction.commit();

            // The add runs immediately, so an event with the same name that arrives straight after
            // finds the tag and is skipped.
            fragmentManager.executePendingTransactions();
        }
    }
}
