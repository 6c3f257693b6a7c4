/*
 * Decoration that gives each RecyclerView item only a bottom gap, with zero top and side offsets.
 */
package nz.co.dradevex.thebroad.homemenu.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Item decoration that adds spacing below each item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spacing;
    private int sideSpacing;
    private int bottomSpacing;

    /**
     * Arguments arrive as spacing, bottom, then side, an order that differs from the field order.
     */
    public SpacingItemDecoration(int spacing, int bottomSpacing, int sideSpacing) {
        this.spacing = spacing;
        this.sideSpacing = sideSpacing;
        this.bottomSpacing = bottomSpacing;
    }

    @Override
    public void getItemOffsets(
            Rect outRect,
            View view,
            RecyclerView parent,
            RecyclerView.State state) {

        // Each item, the last one included, gets the same gap below it; with bottomSpacing 16
        // every row is followed by 16 pixels of space.
        outRect.top = 0;
        outRect.left = 0;
        outRect.right = 0;
        outRect.bottom = bottomSpacing;
    }
}
