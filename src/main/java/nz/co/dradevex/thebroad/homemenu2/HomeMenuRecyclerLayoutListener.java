/*
 * Once the menu recycler view has a height, spreads its unused height as equal spacing around the
 * items, then unregisters itself so the decoration is added only once.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.view.ViewTreeObserver;

import nz.co.dradevex.sdk.utils.DimensionUtils;
import nz.co.dradevex.thebroad.homemenu.decoration.SpacingItemDecoration;

class HomeMenuRecyclerLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final HomeMenuView view;

    HomeMenuRecyclerLayoutListener(HomeMenuView view) {
        this.view=view;
    }

    @Override
    public void onGlobalLayout() {
        if(view.recyclerView.getHeight()!=0) {
            int height = view.recyclerView.getHeight();

            // All children but one count as content rows of 30 dp each, and the remaining one as a
            // 61 dp header. Only children present at this layout are counted.
            int numContentItems=view.recyclerView.getChildCount()-1;

            float contentItemsSize=DimensionUtils.dpToPx(view.context, numContentItems*30);
            float headerItemSize=DimensionUtils.dpToPx(view.context, 61);

            // spread the height left over by the items evenly as spacing
            int remainingSpace=height-(int)(contentItemsSize+headerItemSize);

            // Worked example at density 2 with a height of 1000 px and 6 children. The content is
            // 5 × 30 dp = 300 px and the header is 122 px, leaving 578 px. Divided by 6 this gives
            // 96 px of padding each, and integer division drops the 2 px remainder.
            int itemPadding=remainingSpace/view.recyclerView.getChildCount();
            view.recyclerView.addItemDecoration(new SpacingItemDecoration(itemPadding, itemPadding, itemPadding));
            view.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
