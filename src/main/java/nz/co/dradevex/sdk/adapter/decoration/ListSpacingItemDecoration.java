package nz.co.dradevex.sdk.adapter.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A {@link RecyclerView} item decoration to add space between the items of a list. The first item gets no space,
 * the second and the last item get no space on top, and the last item gets its own bottom space.
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int topSpacing;
    private int sideSpacing;
    private int bottomSpacing;
    private int lastBottomSpacing;

    /**
     * @param topSpacing the space above each item
     * @param bottomSpacing the space below each item
     * @param sideSpacing the space on the left and right of each item
     * @param lastBottomSpacing the space at the bottom of the last item
     */
    public ListSpacingItemDecoration(int topSpacing, int bottomSpacing, int sideSpacing, int lastBottomSpacing) {
        // Arguments arrive as top, bottom, side, last, which differs from the field order, so
        // match them by name when adding parameters.
        this.topSpacing = topSpacing;
        this.sideSpacing = sideSpacing;
        this.bottomSpacing = bottomSpacing;
        this.lastBottomSpacing = lastBottomSpacing;
    }

    /**
     * The 0 and 1 checks run before the last-item check. When parent.getAdapter().getItemCount() is 1 or 2,
     * getItemCount()-1 is 0 or 1, so an earlier branch catches it and lastBottomSpacing is never applied.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        /*
         * Set no space for first item
         */
        if (parent.getChildAdapterPosition(view) == 0) {
            // Every branch assigns all four sides, so the result depends only on which branch
            // matches.
            outRect.left = 0;
            outRect.right = 0;
            outRect.bottom = 0;
            outRect.top = 0;
        } else if (parent.getChildAdapterPosition(view) == 1){
                /*
                 * Set space on sides and bottom of second item
                 */
                outRect.top = 0;
                // The top stays 0 here and on the last item, so topSpacing only appears between
                // middle items.
                outRect.left = sideSpacing;
                outRect.right = sideSpacing;
                outRect.bottom = bottomSpacing;
        } else if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount()-1){
            /*
             * Set space on sides and the last bottom space for last item
             */
            outRect.top = 0;
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
            outRect.bottom = lastBottomSpacing;
        } else {
            /*
             * Set space all around other items
             */
            outRect.top = topSpacing;
            outRect.left = sideSpacing;
            outRect.right = sideSpacing;
            outRect.bottom = bottomSpacing;

        }
    }

}
