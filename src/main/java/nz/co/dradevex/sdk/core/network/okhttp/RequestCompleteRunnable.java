/*
 * Carries a success code and a body already read from the response, so RequestCallback can post
 * onRequestComplete through the main thread dispatcher.
 */
package nz.co.dradevex.sdk.core.network.okhttp;

class RequestCompleteRunnable implements Runnable {

    final RequestCallback owner;
    final int code;
    final String body;

    RequestCompleteRunnable(RequestCallback owner, int code, String body) {
        this.owner = owner;
        this.code = code;
        this.body = body;
    }

    @Override
    public void run() {
        owner.listener.onRequestComplete(code, body);
    }
}
