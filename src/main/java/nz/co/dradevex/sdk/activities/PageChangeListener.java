/*
 * When a page is selected, the fragment at that position is fetched through the tabs adapter's
 * instantiateItem. If it is an EntityTabFragment, it is told to refresh its adapter.
 */
package nz.co.dradevex.sdk.activities;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import nz.co.dradevex.sdk.fragments.EntityTabFragment;

class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final ParallaxHeaderActivity activity;

    PageChangeListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(final int position) {
        final Fragment fragment = (Fragment) activity.tabsAdapter.instantiateItem(activity.viewPager, position);

        if (fragment != null && fragment instanceof EntityTabFragment) {
            ((EntityTabFragment) fragment).notifyAdapter();
        }
    }
}
