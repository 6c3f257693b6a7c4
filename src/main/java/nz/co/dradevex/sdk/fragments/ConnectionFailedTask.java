package nz.co.dradevex.sdk.fragments;

    /**
     * Main-thread cleanup after onConnectionFailed. It does the same as RequestFailedTask.
     */
    class ConnectionFailedTask implements Runnable {

        final EntityRequestCallback callback;

        ConnectionFailedTask(EntityRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.finishLoading();
        }

    }
