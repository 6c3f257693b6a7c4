/*
 * Wraps the caller's SessionListener for one tab load. Each outcome is passed to the inner
 * listener only while the fragment is attached and still has an activity. A task posted through
 * the fragment's dispatcher then does the UI cleanup on the main thread: RequestSuccessTask after
 * success, and RequestFailedTask or ConnectionFailedTask after a failure. When the fragment is
 * detached, the outcome is only logged and nothing else happens.
 */
package nz.co.dradevex.sdk.fragments;

import android.util.Log;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;

    class EntityRequestCallback implements SessionListener {

        final EntityTabFragment fragment;
        /**
         * The listener the tab supplied, such as EntitiesRequestCallback for the group list.
         */
        final SessionListener callback;
        /**
         * Read only by RequestSuccessTask, to decide whether the activity's header image is
         * reloaded.
         */
        final boolean loadHeaderImage;

        EntityRequestCallback(EntityTabFragment fragment, SessionListener callback, boolean loadHeaderImage) {
            this.fragment = fragment;
            this.callback = callback;
            this.loadHeaderImage = loadHeaderImage;
        }

        @Override
        public void onRequestComplete(int errorCode, String message) {
            Log.d(EntityTabFragment.TAG, "onRequestComplete");
            if (fragment.attached && fragment.getActivity() != null) {
                // The inner listener runs first, on the delivering thread, before the cleanup task
                // is posted.
                callback.onRequestComplete(errorCode, message);
                // Switch to main thread
                fragment.dispatcher.post(new RequestSuccessTask(this));
            }
            else {
                Log.d(EntityTabFragment.TAG, "onRequestComplete -> no action taken");
            }
        }

        @Override
        public void onRequestFailed(int errorCode, String message) {
            Log.d(EntityTabFragment.TAG, "onRequestFailed");
            // Same guard as onRequestComplete, but the cleanup is finishLoading with no header
            // image reload.
            if (fragment.attached && fragment.getActivity() != null) {
                callback.onRequestFailed(errorCode, message);
                // Switch to main thread
                fragment.dispatcher.post(new RequestFailedTask(this));
            }
            else {
                Log.d(EntityTabFragment.TAG, "onRequestFailed -> no action taken");
            }
        }

        @Override
        public void onConnectionFailed() {
            Log.d(EntityTabFragment.TAG, "onConnectionFailed");
            if (fragment.attached && fragment.getActivity() != null) {
                // Connection failures get the same attached check and the same cleanup as request
                // failures.
                callback.onConnectionFailed();
                // Switch to main thread
                fragment.dispatcher.post(new ConnectionFailedTask(this));
            }
            else {
                Log.d(EntityTabFragment.TAG, "onConnectionFailed -> no action taken");
            }
        }
    }
