package nz.co.dradevex.thebroad.features.home.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Answers the profile refresh started by HomePresenter.refreshProfile.
 */
class HomeRequestCallback implements SessionListener {
    final HomePresenter presenter;

    HomeRequestCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onRequestComplete(int reason, String errorMessage) {
        // A complete and a failed reply both mark the refresh as done, so refreshState switches to
        // polling.
        this.presenter.refreshingProfile = false;
        this.presenter.profileRefreshed = true;
        this.presenter.refreshState();
    }

    @Override
    public void onRequestFailed(int reason, String warmingMessage) {
        this.presenter.refreshingProfile = false;
        this.presenter.profileRefreshed = true;
        this.presenter.refreshState();
    }

    @Override
    public void onConnectionFailed() {
        // profileRefreshed is left untouched here, so a later refreshState requests again.
        this.presenter.refreshingProfile = false;
        this.presenter.value.showError();
    }
}
