/*
 * Holds a list fragment's recycler view, layout manager and swipe-refresh layout, and keeps the
 * list's scroll position in step with the hosting activity. On resume it restores the position the
 * activity has stored and registers a local receiver for scroll-position broadcasts; on pause it
 * unregisters that receiver. ScrollListener adds up the scroll distance while the header row is
 * visible and reports it to the activity. Subclasses hand in their views through setupRecyclerView
 * and setupRefreshLayout, and onDestroyView drops those references again.
 */
package nz.co.dradevex.sdk.fragments;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.dradevex.sdk.ColorResourceIds;
import nz.co.dradevex.sdk.activities.ParallaxHeaderActivity;
import nz.co.dradevex.sdk.views.ObservableRecyclerView;

/**
 * Base for tab lists hosted by a ParallaxHeaderActivity. initViews and getHeaderHeight cast the
 * host to that class, so any other host throws ClassCastException.
 */
public class BaseListFragment extends Fragment {
    private static final String TAG = BaseListFragment.class.getSimpleName();

    /**
     * Running total of dy, added by ScrollListener while llm.findFirstVisibleItemPosition() is 0.
     * Nothing in this class ever resets it.
     */
    protected int scrollOffset = 0;

    public ObservableRecyclerView recyclerView;
    protected SwipeRefreshLayout refreshLayout;
    /**
     * True from onCreateView until onDestroyView; EntityRequestCallback checks it and ignores
     * request results that arrive while the view is gone.
     */
    protected boolean attached;
    /**
     * One receiver instance, so the object registered in onResume is the same one unregistered in
     * onPause.
     */
    private BroadcastReceiver scrollReceiver = new ScrollPositionReceiver(this);
    protected RecyclerView.LayoutManager layoutManager;
    /**
     * Shared listener that setupRecyclerView installs; it reads scrollOffset and layoutManager
     * from this fragment.
     */
    protected RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        attached = true;
        return super.onCreateView(inflater, viewGroup, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        attached = false;

        // The views are released here, so later callbacks find null fields; stopRefreshing and
        // detachTouchListener check for null before using them.
        recyclerView = null;
        refreshLayout = null;
        layoutManager = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The stored position is applied first; any later scroll broadcast then moves the list
        // through the same restoreScrollPosition.
        initViews();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(scrollReceiver,
                new IntentFilter("lesson_to_module_broadcast"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration in onResume, so each resume registers the receiver exactly
        // once.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(scrollReceiver);
    }

    /**
     * The activity's header height, or 0 when there is no activity.
     */
    public int getHeaderHeight() {
        return getActivity() != null ? ((ParallaxHeaderActivity)getActivity()).getHeaderHeight() : 0;
    }

    /**
     * The cast requires an ObservableRecyclerView. setOnScrollListener puts scrollListener in
     * place of any listener set earlier.
     */
    protected void setupRecyclerView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        this.recyclerView = (ObservableRecyclerView) recyclerView;
        this.recyclerView.setOnScrollListener(scrollListener);
        this.layoutManager = layoutManager;
        this.recyclerView.setLayoutManager(this.layoutManager);
    }

    protected void setupRefreshLayout(SwipeRefreshLayout refreshLayout) {
        this.refreshLayout = refreshLayout;
        this.refreshLayout.setColorSchemeResources(ColorResourceIds.entity_swipe_refresh_color);
    }

    /**
     * Also reached from request tasks that can run after onDestroyView, when refreshLayout is
     * already null.
     */
    protected void stopRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Reads the activity's stored position and offset, then applies them to this list.
     */
    protected void initViews() {
        ParallaxHeaderActivity activity = (ParallaxHeaderActivity) getActivity();
        int scrollPosition = activity.getScrollPosition();
        int scrollOffset = activity.getScrollOffset();
        restoreScrollPosition(scrollPosition, scrollOffset);
    }

    /**
     * Both 0 calls llm.scrollToPositionWithOffset(0, 0). Position 0 with an offset passes 1 and
     * header height minus offset, e.g. header 600 and offset 200 gives 400. Position 1 or more calls
     * llm.scrollToPositionWithOffset(1, 0) only while llm.findFirstVisibleItemPosition() is below 1.
     * Negative positions change nothing.
     */
    public void restoreScrollPosition(int scrollPosition, int offset) {
        LinearLayoutManager llm = null;
        if (layoutManager instanceof LinearLayoutManager) {
            llm = (LinearLayoutManager) layoutManager;
        }
        else if (layoutManager instanceof GridLayoutManager) {
            llm = (GridLayoutManager) layoutManager;
        }

        // With any other layout manager, llm stays null and nothing scrolls.
        if (llm != null) {
            if (scrollPosition == 0 && offset == 0) {
                llm.scrollToPositionWithOffset(0, 0);
            }
            else if (scrollPosition == 0) {
                llm.scrollToPositionWithOffset(1, getHeaderHeight() - offset);
            }
            else if (scrollPosition >= 1) {
                // Only moves the list while position 0 is still showing, so a list already
                // scrolled past the header keeps its place.
                if (llm.findFirstVisibleItemPosition() < 1) {
                    llm.scrollToPositionWithOffset(1, 0);
                }
            }
        }
    }

}
