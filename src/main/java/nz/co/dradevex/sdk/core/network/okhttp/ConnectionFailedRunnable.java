/*
 * Lets RequestCallback post a connection failure to the main thread dispatcher, where run() calls
 * the callback's listener.
 */
package nz.co.dradevex.sdk.core.network.okhttp;

class ConnectionFailedRunnable implements Runnable {

    final RequestCallback responseCallback;

    ConnectionFailedRunnable(RequestCallback responseCallback) {
        this.responseCallback = responseCallback;
    }

    @Override
    public void run() {
        responseCallback.listener.onConnectionFailed();
    }
}
