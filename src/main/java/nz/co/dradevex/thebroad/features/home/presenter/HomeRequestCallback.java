package nz.co.dradevex.thebroad.features.home.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Answers the location request started by HomePresenter.requestLocation.
 */
class HomeRequestCallback implements SessionListener {
    final HomePresenter presenter;

    HomeRequestCallback(HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onAuthError(int reason, String errorMessage) {
        // Errors and warnings both mark the location as failed, so refreshState switches to
        // polling.
        this.presenter.requestingLocation = false;
        this.presenter.locationFailed = true;
        this.presenter.refreshState();
    }

    @Override
    public void onAuthWarning(int reason, String warmingMessage) {
        this.presenter.requestingLocation = false;
        this.presenter.locationFailed = true;
        this.presenter.refreshState();
    }

    @Override
    public void onSessionExpired() {
        // locationFailed is left untouched here, so a later refreshState requests again.
        this.presenter.requestingLocation = false;
        this.presenter.value.showError();
    }
}
