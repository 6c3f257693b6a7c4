/*
 * Waits for the title container to be measured, then derives the parallax header metrics from
 * dimension resources and measured sizes and stores them on the activity. Once transitionDone is
 * set, the tour navigation replaces the sliding tabs. Otherwise the tabs are shown, sized by
 * either the tab-bar or the no-tab-bar dimensions depending on tabsHidden. The activity's layout
 * steps then run in order.
 */
package nz.co.dradevex.sdk.activities;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import nz.co.dradevex.sdk.DimensionResourceIds;

import static nz.co.dradevex.sdk.utils.DimensionUtils.getDimensionPixelSize;

class ParallaxLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ParallaxHeaderActivity activity;

    ParallaxLayoutListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        // Layout passes where the container still has zero height are ignored and the listener
        // stays registered. The work therefore runs once, on the first pass with a measured
        // height.
        if (activity.titleContainer.getHeight() != 0) {
            // This is the default extra padding; it is overwritten below when the tabs are hidden.
            activity.tabTitleExtraPadding = getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_tab_title_extra_padding);

            if (activity.transitionDone) {
                // Both the tab container height and the title padding take the tour nav height in
                // this mode.
                activity.tabContainer.getLayoutParams().height =
                        getDimensionPixelSize(activity, DimensionResourceIds.entity_tour_nav_height);

                activity.titlePadding = getDimensionPixelSize(activity, DimensionResourceIds.entity_tour_nav_height);
                activity.tabContainer.setVisibility(View.VISIBLE);
                activity.slidingTabs.setVisibility(View.GONE);
                activity.tourNav.setVisibility(View.VISIBLE);
            } else {
                activity.tabContainer.getLayoutParams().height = getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_tab_height);
                ViewGroup.LayoutParams layoutParams = activity.titleSpacer.getLayoutParams();

                if (activity.tabsHidden == false) {
                    activity.titlePadding = getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_tab_height);
                    activity.titleSpacerOffset = getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_tab_top_margin);
                    layoutParams.height =
                            getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_title_spacer);
                } else {
                    activity.tabTitleExtraPadding = getDimensionPixelSize(activity, DimensionResourceIds.entity_parallax_tab_title_extra_padding_no_tab_bar);
                    // With no tab bar below the title, the title padding and the spacer offset
                    // both drop to zero.
                    activity.titlePadding = 0;
                    activity.titleSpacerOffset = 0;
                    layoutParams.height =
                            getDimensionPixelSize(activity,
                                    DimensionResourceIds.entity_parallax_title_spacer_no_tab_bar);
                }

                activity.slidingTabs.setVisibility(View.VISIBLE);
                activity.tourNav.setVisibility(View.GONE);
            }

            // The strip height is taken from the measured title container, not from the tab
            // container.
            activity.tabStripHeight = activity.titleContainer.getHeight();
            float titleContainerY = activity.titleContainer.getY();
            activity.headerPadding = Math.round(titleContainerY);
            // pinnedOffset is the sum of the strip height, title padding, spacer offset and shadow
            // container size. For example, 120 + 48 + 16 + 8 = 192 px.
            activity.pinnedOffset = activity.tabStripHeight + activity.titlePadding +
                    activity.titleSpacerOffset + getDimensionPixelSize(activity, DimensionResourceIds.entity_tabs_shadow_container_size);
            activity.headerSpacing = activity.supertitleText.getHeight();

            // These steps read the fields set above, so they must run after all of those fields
            // are assigned.
            activity.layoutHeader();
            activity.layoutFab();
            activity.updateTitleAdjustments();
            activity.setUpContent();

            // only stop listening once the title container has been measured
            activity.titleContainer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        }
    }
}
