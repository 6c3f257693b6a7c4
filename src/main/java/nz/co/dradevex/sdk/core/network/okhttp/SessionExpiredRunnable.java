package nz.co.dradevex.sdk.core.network.okhttp;

/**
 * Carries a failure to the listener on the main thread.
 */
class SessionExpiredRunnable implements Runnable {

    final RequestCallback responseCallback;

    SessionExpiredRunnable(RequestCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        responseCallback.listener.onConnectionFailed();
    }
}
