/*
 * Entity screen for one stop of a tour, built on EntityActivity's entity and fab. The full list of
 * stops and this stop's index come from the intent and decide whether the previous and next
 * controls are shown and clickable, with TourPreviousClickListener and TourNextClickListener
 * reading that state through this activity.
 */
package nz.co.dradevex.sdk.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.models.entity.Entity;

public class TourStopActivity extends EntityActivity {
    private static final String logTag = TourStopActivity.class.getSimpleName();
    /**
     * Every stop of the tour in order; together with currentPosition it decides which nav controls
     * appear.
     */
    ArrayList<Entity> tourStops;
    /**
     * Index of this stop in tourStops; defaults to 0 when the intent lacks the extra.
     */
    int currentPosition;
    private RelativeLayout previousContainer;
    private RelativeLayout nextContainer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() !=null) {
            tourStops = getIntent().getParcelableArrayListExtra("all_tour_stops");
            currentPosition = getIntent().getIntExtra("current_tour_pos",0);
        }
        hideSubtitle();
        // The parent tour's name is shown above the title, while the subtitle is hidden.
        setSupertitle(entity.getParentTourName());
        //setup nav buttons
        onTransitionEnd();
        final View contentView = findViewById(android.R.id.content);
        ((TextView) contentView.findViewById(ResourceIds.tours_story_info_text)).setText(entity.getAttributes().getLocale().getTour().getPosition());
        ((TextView) contentView.findViewById(ResourceIds.tour_nav_next_text)).setText(getResources().getString(StringResourceIds.tours_nav_next));
        ((TextView) contentView.findViewById(ResourceIds.tour_nav_prev_text)).setText(getResources().getString(StringResourceIds.tours_nav_prev));
        //set up buttons 
        previousContainer = (RelativeLayout) contentView.findViewById(ResourceIds.tour_previous_container);
        nextContainer = (RelativeLayout) contentView.findViewById(ResourceIds.tour_next_container);
        // Previous only exists from the second stop on; e.g. position 0 gives -1, so the control
        // is GONE.
        if (currentPosition-1>=0) {
            TourPreviousClickListener tourPreviousClickListener = new TourPreviousClickListener(this);
                previousContainer.setOnClickListener(tourPreviousClickListener);
        } else {
            previousContainer.setVisibility(View.GONE);
        }
        // Next only exists if a stop follows; e.g. 5 stops at position 4 gives 5 < 5, false, so
        // the control is GONE.
        if (currentPosition+1<tourStops.size()) {

                TourNextClickListener nextClickListener = new TourNextClickListener(this);
                nextContainer.setOnClickListener(nextClickListener);

        } else {
            nextContainer.setVisibility(View.GONE);
        }

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar home button goes through onBackPressed, so it also hides the fab
                // first.
                onBackPressed();
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }
    //disable fab
    @Override
    public void onBackPressed() {
        // The fab is hidden before the back navigation starts.
        fabContainer.setVisibility(View.GONE);
        super.onBackPressed();
    }
}
