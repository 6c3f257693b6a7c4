/*
 * Polls the location provider every 100 ms for HomePresenter. It starts the home data load as soon
 * as a last location exists, or reports a timeout once more than 10000 ms have passed since
 * locationRequestTime. It reposts itself through the presenter's handler and locationPoller field,
 * so refresh and refreshState can cancel it by that reference.
 */
package nz.co.dradevex.thebroad.features.home.presenter;

class LocationPollRunnable implements Runnable {
    final HomePresenter presenter;

    LocationPollRunnable(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void run() {
        // Clearing any queued copy first keeps at most one poll pending.
        this.presenter.handler.removeCallbacks(this.presenter.locationPoller);
        this.presenter.location = this.presenter.locationProvider.getLastLocation();
        if (this.presenter.location == null) {
            // give up after ten seconds without a location, otherwise poll again
            if (this.presenter.clock.currentTimeMillis() - this.presenter.locationRequestTime > 10000) {
                this.presenter.value.onLocationTimeout();
            } else {
                this.presenter.handler.postDelayed(this.presenter.locationPoller, 100);
            }
        }
        else {
            // The location is stored on the presenter, so a later refreshState skips polling once
            // the data has also loaded.
            this.presenter.loadHomeData();
        }
    }
}
