/*
 * Posted for connection failures, and also when refreshProfile finds no stored token or profile
 * URL. The listener therefore sees both cases as onConnectionFailed.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Posted by postComplete. It calls onConnectionFailed on the listener.
 */
class CompleteRunnable implements Runnable {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    CompleteRunnable(AuthPresenterImpl presenter, SessionListener callback) {
        this.presenter = presenter;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onConnectionFailed();
    }
}
