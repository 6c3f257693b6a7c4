/*
 * Relays ViewPager paging to the owning SlidingTabLayout. During a drag it moves the strip's
 * indicator and scrolls the tab row by the dragged fraction. On selection it marks only the chosen
 * tab view selected, first snapping indicator and scroll to it if paging is idle. Every callback
 * then passes the event on to the layout's external listener when one is set.
 */
package nz.co.dradevex.sdk.tabs;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * The {@link ViewPager.OnPageChangeListener} used to notify the SlidingTabStrip the
 * sliding position has changed.
 */
class SlidingTabPageListener implements ViewPager.OnPageChangeListener {
    /**
     * Last state passed to onPageScrollStateChanged, read by onPageSelected to tell whether paging is idle.
     */
    private int scrollState;
    final SlidingTabLayout tabLayout;

    SlidingTabPageListener(SlidingTabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        int tabStripChildCount = tabLayout.tabStrip.getChildCount();
        // Skips positions with no tab view, so updateSelection never stores an index that the
        // strip's onDraw could not look up.
        if (tabStripChildCount == 0 || position < 0 || position >= tabStripChildCount) {
            return;
        }

        tabLayout.tabStrip.updateSelection(position, positionOffset);

        View selectedTitle = tabLayout.tabStrip.getChildAt(position);
        // Extra scroll is the dragged share of the current tab's width, e.g. 0.25 of a 200 px tab
        // gives 50 px.
        int extraOffset = (selectedTitle != null) ? (int) (positionOffset * selectedTitle.getWidth()) : 0;
        tabLayout.scrollToTab(position, extraOffset);

        if (tabLayout.externalPageListener != null) {
            tabLayout.externalPageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

        scrollState = state;
        if (tabLayout.externalPageListener != null) {
            tabLayout.externalPageListener.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // During a drag or settle, onPageScrolled already tracks the indicator, so only a
        // selection made while idle needs this jump.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            tabLayout.tabStrip.updateSelection(position, 0);
            tabLayout.scrollToTab(position, 0);
        }

        for (int i = 0; i < tabLayout.tabStrip.getChildCount(); i++) {
            tabLayout.tabStrip.getChildAt(i).setSelected(position == i);
        }

        if (tabLayout.externalPageListener != null) {
            tabLayout.externalPageListener.onPageSelected(position);
        }
    }

}
