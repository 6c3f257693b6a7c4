/*
 * Installed by BaseListFragment.setupRecyclerView on the list. It passes scroll-state changes and
 * scroll reports to the host activity when that activity implements ScrollCallback; otherwise the
 * events are dropped after the offset is updated.
 */
package nz.co.dradevex.sdk.fragments;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class ScrollListener extends RecyclerView.OnScrollListener {

    final BaseListFragment fragment;

    ScrollListener(BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Scroll state is passed on unchanged, with no offset bookkeeping.
        if(fragment.getActivity() instanceof ScrollCallback) {
            ((ScrollCallback) fragment.getActivity()).onScrollStateChanged(newState);
        }
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        LinearLayoutManager llm = null;
        if (fragment.layoutManager instanceof LinearLayoutManager) {
            llm = (LinearLayoutManager) fragment.layoutManager;
        }
        else if (fragment.layoutManager instanceof GridLayoutManager) {
            llm = (GridLayoutManager) fragment.layoutManager;
        }

        // While llm.findFirstVisibleItemPosition() is 0, dy accumulates into scrollOffset and is
        // reported with top position 0, e.g. dy 120 then 30 reports 150. Beyond that,
        // llm.findFirstVisibleItemPosition() is reported with offset 0 and the total is left
        // unchanged.
        if (llm.findFirstVisibleItemPosition() == 0) {
            // dy is negative when scrolling back up, so the total falls; for example, 150 followed
            // by -50 gives 100.
            fragment.scrollOffset += dy;

            if (fragment.getActivity() instanceof ScrollCallback) {
                ((ScrollCallback) fragment.getActivity()).onModuleScrolled(0, fragment.scrollOffset, dx, dy);
            }
        }
        else if (llm.findFirstVisibleItemPosition() >= 1) {
            if (fragment.getActivity() instanceof ScrollCallback) {
                ((ScrollCallback) fragment.getActivity()).onModuleScrolled(llm.findFirstVisibleItemPosition(), 0, dx, dy);
            }
        }

    }

}
