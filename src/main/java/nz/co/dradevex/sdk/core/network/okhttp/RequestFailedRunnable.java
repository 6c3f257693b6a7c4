/*
 * Carries a non-2xx code and an already read body, so RequestCallback can post onRequestFailed
 * through the main thread dispatcher.
 */
package nz.co.dradevex.sdk.core.network.okhttp;

class RequestFailedRunnable implements Runnable {

    final RequestCallback owner;
    final int code;
    final String body;

    RequestFailedRunnable(RequestCallback owner, int code, String body) {
        this.owner = owner;
        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        owner.listener.onRequestFailed(code, body);
    }
}
