/*
 * EntityTabFragment attaches this listener to the list while a load runs. It intercepts every
 * ACTION_MOVE so the list cannot be dragged, and other actions are not intercepted.
 */
package nz.co.dradevex.sdk.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;

    class ScrollTouchListener implements RecyclerView.OnItemTouchListener {
        final EntityTabFragment fragment;

        ScrollTouchListener(EntityTabFragment fragment) {
            this.fragment = fragment;
        }

        @Override public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    return true;
                default:
                    return false;
            }
        }

        /**
         * Intercepted moves reach this empty handler and are dropped, so the list does not scroll.
         */
        @Override public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {}

        @Override public void onRequestDisallowInterceptTouchEvent(boolean b) {}

    }
