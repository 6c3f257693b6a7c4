/*
 * Pages through a list of module images in full screen with a ViewPager, one ImageDetailFragment
 * per block, and reports how long each image is viewed. The intent's selected position sets the
 * starting page and, when given, starts a PageViewTracker; onPageSelected then submits the running
 * tracker and starts one for the new page. onClick toggles low-profile system UI, and
 * updatePageViews copies that state to the current page and its two neighbours after page changes,
 * toggles, configuration changes and resume. currentPosition is the shared index used for paging,
 * toggling and tracking.
 */
package nz.co.dradevex.sdk.activities;

import android.annotation.TargetApi;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import java.util.ArrayList;

import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.fragments.image.ImageDetailFragment;
import nz.co.dradevex.sdk.interfaces.ImageNavigator;
import nz.co.dradevex.sdk.analytics.PageViewTracker;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.views.ImageModuleFullScreenViewPager;

public class ModuleImageFullScreenActivity extends FragmentHostActivity implements ViewPager.OnPageChangeListener, View.OnClickListener, ImageNavigator {

    private static final String TAG = ModuleImageFullScreenActivity.class.getSimpleName();

    private ImagePagerAdapter pagerAdapter;
    /**
     * Kept in step with the pager: the navigator methods change it before moving the pager, and
     * onPageSelected sets it to the page actually selected.
     */
    int currentPosition = 0;

    ArrayList<ModuleBlock> blocks;

    private ImageModuleFullScreenViewPager viewPager;
    boolean isFirstPage, isLastPage, isCurrentPage;
    private PageViewTracker viewReporter;

    @Override
    @TargetApi(11)
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(Layout.activity_full_screen_view_pager);

        setupToolbar(true, true, getResources().getString(StringResourceIds.app_name));
        super.setScreenName("activity_module_image_fullscreen");

        if (getIntent() != null) {
            // The list must be present, since blocks.size() below runs without a null check.
            blocks = getIntent().getParcelableArrayListExtra("module_block_array_list");

            String moduleNameString = getIntent().getStringExtra("module_name");
            if(!TextUtils.isEmpty(moduleNameString)){
                setToolbarTitle(moduleNameString);
            }
        }

        // The adapter is given the page count once, so it matches the block list read here.
        pagerAdapter = new ImagePagerAdapter(this, getSupportFragmentManager(), blocks.size());

        viewPager = (ImageModuleFullScreenViewPager) findViewById(ResourceIds.activity_full_screen_view_pager);
        viewPager.setOnPageChangeListener(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setPageMargin((int) getResources()
                .getDimension(DimensionResourceIds.module_image_detail_fragment_margin));
        // Keeps one page on each side alive, the same neighbours that updatePageViews updates.
        viewPager.setOffscreenPageLimit(1);

        //Set System UI to fullscreen.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    viewPager.setOnSystemUiVisibilityChangeListener(new SystemUiVisibilityListener(ModuleImageFullScreenActivity.this));

        // -1 means no selection. Then no tracker is created, and onPageSelected only replaces an existing
        // tracker, so no page time is reported for this visit.
        int position = getIntent().getIntExtra("selected_image_position", -1);
        if (position != -1) {
            // The tracker is created only after this jump, so any selection callback the jump
            // fires finds no tracker and submits nothing.
            viewPager.setCurrentItem(position);
            currentPosition = position;
            // Starts timing the first image against its block's view-report link.
            viewReporter = new PageViewTracker(blocks
                    .get(position).getViewReportLink(), this);
            viewReporter.markStart();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean retValue;

        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                retValue = true;
                break;
            default:
                retValue = super.onOptionsItemSelected(item);
                break;
        }
        return retValue;
    }


    /**
     * The pre-decrement changes currentPosition before the pager moves, e.g. from page 3 it asks
     * for page 2.
     */
    @Override
    public void showPreviousImage() {
        // Move the pager to the previous page
        viewPager.setCurrentItem(--currentPosition);
    }

    /**
     * Same as above in the other direction, e.g. from page 3 it asks for page 4.
     */
    @Override
    public void showNextImage() {
        // Move the pager to the next page
        viewPager.setCurrentItem(++currentPosition);

    }

    @Override
    @TargetApi(11)
    public void onClick(View view) {
        // Toggle the System UI.
        toggleSystemUi();
    }


    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {

    }

    /**
     * Order matters: the page views are updated first, then the previous tracker's duration is
     * recorded and submitted and a new tracker is started. For example, moving from page 2 to 3
     * submits the time for block 2 and starts timing block 3's link.
     */
    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        updatePageViews();

        // record page view time
        if (viewReporter != null) {
            viewReporter.recordDuration();
            viewReporter.submit();
            viewReporter = new PageViewTracker(blocks
                    .get(currentPosition).getViewReportLink(), this);
            viewReporter.markStart();
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }


    /**
     * The low-profile bit decides the direction: if set, the UI becomes visible and the current
     * fragment gets showViews(true); otherwise low profile is set and its views are hidden.
     * updatePageViews then calls showViews(false) on this same fragment after the showViews(true)
     * here, and on its neighbours as well.
     */
    private void toggleSystemUi() {
            int currentVis = viewPager.getSystemUiVisibility();
            ImageDetailFragment currentFrag = (ImageDetailFragment) pagerAdapter
                    .instantiateItem(viewPager, currentPosition);
            if ((currentVis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
                viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE); //Set Visible
                currentFrag.showViews(true);
            } else {
                viewPager.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LOW_PROFILE); //Set low profile.
                currentFrag.hideViews();
            }
            // update current and adjacent pages if necessary
            updatePageViews();
    }

    // Apply the system UI state to the current page and its neighbours.
    private void updatePageViews() {
        // update the current page
        applyUiVisibility((ImageDetailFragment) pagerAdapter.instantiateItem(viewPager,
                currentPosition));
        // apply to previous
        int previous = currentPosition - 1;
        // Skips neighbours outside the list, e.g. at page 0 previous is -1, and with 5 blocks at
        // page 4 next is 5.
        if (previous > -1 && previous < blocks.size()) {
            applyUiVisibility((ImageDetailFragment) pagerAdapter
                    .instantiateItem(viewPager, previous));
        }
        // apply to next
        int next = currentPosition + 1;
        if (next > -1 && next < blocks.size()) {
            applyUiVisibility((ImageDetailFragment) pagerAdapter
                    .instantiateItem(viewPager, next));
        }

    }

    private void applyUiVisibility(ImageDetailFragment fragment) {
        int currentVis = viewPager.getSystemUiVisibility();
        // Fragments whose view has not been created yet are skipped, since there are no views to
        // show or hide.
        if (fragment != null && fragment.getView() != null) {
            if ((currentVis & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
                // hide the views
                fragment.hideViews();
            } else {
                fragment.showViews(false);
            }
        }

    }

    //reapply ui visibility based on new orientation
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Reapplies the current low-profile state to the visible pages after a configuration
        // change.
        updatePageViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reapplies the UI state when returning to the screen, after the fragments may have been
        // rebuilt.
        updatePageViews();
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Submits the time for the last image viewed, which no later page change would report.
        if (viewReporter != null) {
            viewReporter.recordDuration();
            viewReporter.submit();
        }
    }

}
