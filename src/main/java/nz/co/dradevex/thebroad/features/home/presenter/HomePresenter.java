/*
 * Runs the home screen's loading sequence: refresh the user profile if signed in, then poll for a
 * device location, then fetch the home data in one batch request. The state lives in
 * package-private flags, which the callbacks in this package change before calling refreshState
 * again. attachView must run before refreshState, because it sets the view and creates the poller
 * that refreshState posts. load and onResume both go through refreshState, and each finished step
 * comes back into it until location is known and loaded is set.
 */
package nz.co.dradevex.thebroad.features.home.presenter;

import android.location.Location;
import android.os.Handler;

import nz.co.dradevex.sdk.core.network.model.RequestBuilder;
import nz.co.dradevex.sdk.core.auth.session.SessionManager;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.core.presenter.base.CachedPresenter;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.time.api.Clock;
import nz.co.dradevex.sdk.core.session.provider.api.UserSession;
import nz.co.dradevex.thebroadapp.R;

public class HomePresenter extends CachedPresenter<HomeView> {
    private final UserSession userSession;

    final LocationProvider locationProvider;

    /**
     * loading blocks a second batch request while one is in flight. loaded marks the data as
     * shown. refreshingProfile blocks a second profile request. profileRefreshed lets refreshState
     * move past the profile step.
     */
    boolean loading, loaded, refreshingProfile, profileRefreshed;
    private final SessionManager sessionManager;
    final ResourceProvider resourceProvider;
    Location location;
    Runnable locationPoller;
    Handler handler;
    /**
     * Clock time when the current round of polling began. LocationPollRunnable reads it for its
     * ten-second timeout.
     */
    long locationRequestTime;
    final Clock clock;

    public HomePresenter(UserSession userSession, LocationProvider locationProvider, SessionManager sessionManager, ResourceProvider resourceProvider, Clock clock) {
        super(HomeView.class, resourceProvider);
        this.locationProvider = locationProvider;
        this.userSession = userSession;
        this.sessionManager = sessionManager;
        this.resourceProvider=resourceProvider;
        this.clock=clock;
        // A Handler built without a Looper argument binds to the looper of the constructing
        // thread, so the poller runs on the thread that created the presenter.
        this.handler=new Handler();
    }

    public void attachView(HomeView view) {
        setValue(view);
        createLocationPoller();
    }

    @Override
    public void refresh() {
        super.refresh();

        this.userSession.refresh();
        // Drops any queued poll, so a refresh stops the polling loop until refreshState starts it
        // again.
        this.handler.removeCallbacks(locationPoller);
    }

    public void load() {
        refreshState();
    }

    private void createLocationPoller(){
        this.locationPoller= new LocationPollRunnable(this);
    }

    public void onResume(){
        refreshState();
    }

    /**
     * When isNetworkConnected returns false, the home screen shows an error and nothing is loaded.
     */
    public void refreshState(){
        this.value.hideError();
        this.value.hideLocationTimeout();
        if(this.sessionManager.isNetworkConnected()) {
            // The profile is refreshed first. Polling starts only after that refresh has ended.
            if (!this.profileRefreshed) {
                refreshProfile();
            }
            else if(this.location==null||this.loaded==false){
                // Reset on every start, so the timeout counts from the latest refreshState and not
                // from the first.
                locationRequestTime=clock.currentTimeMillis();
                // Removing before posting keeps at most one poll queued, so repeated onResume
                // calls don't start parallel loops.
                this.handler.removeCallbacks(locationPoller);
                this.handler.postDelayed(this.locationPoller, 100);
            }
        }
        else {
            this.value.showError();
        }
    }

    private void refreshProfile(){
        if(this.refreshingProfile==false){
            // Signed-out users skip the network profile refresh entirely.
            if(this.userSession.isSignedIn()){
                this.refreshingProfile=true;
                this.userSession.refreshProfile(new HomeRequestCallback(this));
            } else{
                // Setting profileRefreshed before the recursive call makes refreshState take the
                // polling branch, so the recursion ends.
                this.profileRefreshed=true;
                refreshState();
            }
        }
    }

    final void loadHomeData(){
        // Guards against overlapping batch requests. HomeDataCallback clears the flag on every
        // outcome.
        if (loading == false) {
            loading = true;
            String baseUrl = this.sessionManager.getBaseUrl();
            // The organization and building URLs share the same base uid resource. All three
            // strings are also the lookup keys HomeDataCallback uses in the response.
            String homeMenuUrl = baseUrl + "entity/exhibit/" + resourceProvider.getString(R.string.request_uid_groups) + "/story";
            String organizationUrl = baseUrl + "entity/organization/" + resourceProvider.getString(R.string.request_uid_base);
            String buildingUrl = baseUrl + "entity/organization/" + resourceProvider.getString(R.string.request_uid_base) + "/building";

            // sessionManager.buildUrl receives the base URL and the three request URLs, and its
            // result is the single URL the request is sent to.
            String batchUrl= this.sessionManager.buildUrl(baseUrl, homeMenuUrl, organizationUrl, buildingUrl);
            RequestBuilder requestBuilder = RequestBuilder.newRequest().setTag("AppData").setUrl(batchUrl);

            // The same three strings go to the callback so it can find each section of the batch
            // response.
            this.sessionManager.executeAsync(requestBuilder, new HomeDataCallback(this, homeMenuUrl, organizationUrl, buildingUrl));
        }
    }
}
