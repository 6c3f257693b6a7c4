/*
 * Both callers of postSuccess pass an empty body, so onRequestComplete gets the status code and
 * "". Profile data must be read back through the presenter's getters.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Posted by postSuccess. It calls onRequestComplete with the stored code and body.
 */
class SuccessRunnable implements Runnable {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    final int code;
    final String body;

    SuccessRunnable(AuthPresenterImpl presenter, SessionListener callback, int code, String body) {
        this.presenter = presenter;
        this.callback = callback;

        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        callback.onRequestComplete(code, body);
    }
}
