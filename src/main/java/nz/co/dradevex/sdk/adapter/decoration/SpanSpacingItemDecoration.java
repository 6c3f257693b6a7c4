package nz.co.dradevex.sdk.adapter.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.utils.DimensionUtils;

/**
 * item decoration to add space around each item that is absent for the final item in the list
 */

public class SpanSpacingItemDecoration extends RecyclerView.ItemDecoration {

    /**
     * Both values are resolved from dimension resources in pixels, once, at construction.
     */
    private int bottomSpacing;
    private int sideSpacing;

    public SpanSpacingItemDecoration(Context context) {
        bottomSpacing = DimensionUtils.getDimensionPixels(context,
                DimensionResourceIds.module_non_card_story_gridview_bottom_space);
        sideSpacing = DimensionUtils.getDimensionPixels(context,
                DimensionResourceIds.module_non_card_story_gridview_side_space);

    }
    /**
     * Every item except the one at totalCount gets the same insets, and that one gets none. The
     * top inset reuses sideSpacing, not bottomSpacing.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        final int itemCount = parent.getChildCount();
        final int totalCount = parent.getAdapter().getItemCount()-1;
        int pos = parent.getChildAdapterPosition(view);
        // getSpanCount gives -1 for any other layout manager. pos % -1 is always 0 in Java, so
        // that case does not throw.
        final int columns = getSpanCount(view,parent);
        int column = pos % columns;

            if (pos != totalCount) {
                outRect.top = sideSpacing;
                outRect.bottom = bottomSpacing;
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;

            } else {
                outRect.top = 0;
                outRect.bottom = 0;
                outRect.left = 0;
                outRect.right = 0;
            }
    }

    /**
     * Returns -1 unless the layout manager is a GridLayoutManager or a StaggeredGridLayoutManager, which
     * includes a null manager.
     */
    protected int getSpanCount(View view, RecyclerView parent) {
        int spanCount = -1;
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();

        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
        }

        return spanCount;
    }





}
