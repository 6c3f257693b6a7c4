package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;

    /**
     * Main-thread cleanup after onRequestComplete. The header image reloads only for header-image
     * loads that have an entity. The activity is cast without a null check, so the fragment must
     * still be attached when this runs.
     */
    class RequestSuccessTask implements Runnable {

        final EntityRequestCallback callback;

        RequestSuccessTask(EntityRequestCallback callback) {
            this.callback = callback;
        }

        @Override
        public void run() {
            callback.fragment.detachTouchListener();
            if (callback.loadHeaderImage && callback.fragment.entity != null) {
                ((ParallaxHeaderActivity) callback.fragment.getActivity())
                        .loadHeaderImage(((ParallaxHeaderActivity) callback.fragment.getActivity()).imageUrl,
                                false, false,
                                callback.fragment.entity.shouldPreserveOriginalImage());
            }
            callback.fragment.stopRefreshing();
            callback.fragment.hideProgress();
        }

    }
