/*
 * Shows a three-column image grid inside a MultiSwipeRefreshLayout. The owner supplies the adapter
 * through setAdapter and reaches the grid and refresh layout through the getters. Those calls work
 * only after onCreateView, which creates both views. canChildScrollUp tells the refresh layout
 * whether the grid has moved away from its top, so a downward drag scrolls the grid instead of
 * starting a refresh.
 */
package nz.co.dradevex.sdk.fragments;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.adapter.decoration.GridItemDecoration;
import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.sdk.views.CanChildScrollUpCallback;
import nz.co.dradevex.sdk.views.MultiSwipeRefreshLayout;

public class GalleryFragment extends TitledFragment implements CanChildScrollUpCallback {
    private static final String TAG = GalleryFragment.class.getSimpleName();

    private View view;
    private MultiSwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;
    private GridLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        super.onCreateView(inflater, viewGroup, savedInstanceState);
        view = inflater.inflate(Layout.fragment_module_gallery, viewGroup, false);
        recyclerView = (RecyclerView) view.findViewById(ResourceIds.fragment_module_gallery_recyclerView);
        // The grid's own size does not change with its content, so adapter updates skip a full
        // relayout of the RecyclerView.
        recyclerView.setHasFixedSize(true);
        // The decoration's column count of 3 matches the layout manager's span count below; the
        // spacing comes from a dimension resource in pixels.
        recyclerView.addItemDecoration(new GridItemDecoration(3,
                DimensionUtils.getDimensionPixelSize(getActivity(), DimensionResourceIds.module_image_gallery_spacing), true));
        layoutManager = new GridLayoutManager(getActivity(), 3);
        recyclerView.setLayoutManager(layoutManager);

        swipeRefreshLayout = (MultiSwipeRefreshLayout) view.findViewById(ResourceIds.swipe_refresh_layout);
        // The refresh layout calls canChildScrollUp on this fragment before it starts a refresh
        // gesture.
        swipeRefreshLayout.setCanChildScrollUpCallback(this);

        return view;
    }

    public void setAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public MultiSwipeRefreshLayout getSwipeRefreshLayout() { return swipeRefreshLayout; }

    @Override
    public boolean canChildScrollUp() {
        // An empty grid (no first child) or a first child whose top is 0 returns false, so a
        // refresh can start; a first child at top -40 returns true.
        return !(recyclerView.getChildAt(0) == null || recyclerView.getChildAt(0).getTop() == 0);
    }

}
