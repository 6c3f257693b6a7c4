/*
 * Posted by EntityRequestCallback on failure; finishLoading removes the drag blocker, stops the
 * refresh spinner and dismisses the dialog.
 */
package nz.co.dradevex.sdk.fragments;

    /**
     * Main-thread cleanup after onRequestFailed. It only calls finishLoading.
     */
    class RequestFailedTask implements Runnable {

        final EntityRequestCallback callback;

        RequestFailedTask(EntityRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.finishLoading();
        }

    }
