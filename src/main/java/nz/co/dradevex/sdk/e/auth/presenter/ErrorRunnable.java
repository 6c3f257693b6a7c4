/*
 * Carries a status code and message to the listener once mainThread runs it. The message is
 * whatever the caller chose: often the network_failure_message string, or the server's error
 * detail from SignInCallback.
 */
package nz.co.dradevex.sdk.e.auth.presenter;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

/**
 * Posted by postError. It calls onRequestFailed with the stored code and message.
 */
class ErrorRunnable implements Runnable {

    final AuthPresenterImpl presenter;
    final SessionListener callback;

    final int code;
    final String body;

    ErrorRunnable(AuthPresenterImpl presenter, SessionListener callback, int code, String body) {
        this.presenter = presenter;
        this.callback = callback;

        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        callback.onRequestFailed(code, body);
    }
}
