package nz.co.dradevex.sdk.views;

import android.view.View;

/**
 * Runs when the swiped view has slid off, and tells the callbacks.
 */
class SwipeDismissEndAction implements Runnable {

    final DismissCallbacks callbacks;
    final View view;
    final Object token;

    SwipeDismissEndAction(DismissCallbacks callbacks, View view, Object token) {
        this.callbacks = callbacks;
        this.view = view;
        this.token = token;
    }

    @Override
    public void run() {
        callbacks.onDismiss(view, token);
    }
}
