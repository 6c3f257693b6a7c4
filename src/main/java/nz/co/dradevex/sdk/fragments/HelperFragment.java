/*
 * Times each visible stretch of a fragment with a PageViewTracker: resume marks a start, pause
 * records the span, and destroy submits the result.
 */
package nz.co.dradevex.sdk.fragments;

import nz.co.dradevex.sdk.analytics.PageViewTracker;

/**
 * Base helper fragment.
 */
public class HelperFragment extends TitledFragment {

    private PageViewTracker helper;

    /**
     * Must run before onResume for anything to be tracked; until then every lifecycle hook skips
     * the tracker. Calling it again replaces the tracker.
     */
    public void initHelper(String title) {
        helper = new PageViewTracker(title, getActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        if (helper != null) {
            helper.markStart();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (helper != null) {
            helper.recordDuration();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (helper != null) {
            helper.submit();
        }
    }
}
