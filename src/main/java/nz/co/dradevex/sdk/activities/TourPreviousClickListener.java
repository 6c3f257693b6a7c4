/*
 * Moves the tour back by replacing the current TourStopActivity with one for the previous stop,
 * passing the full stop list and the decreased position as extras. Unlike the next button, it sets
 * no come_from_tour extra.
 */
package nz.co.dradevex.sdk.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.utils.DeviceUtils;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Handles the click on the "Previous" button at the bottom of TourStopActivity
 */
class TourPreviousClickListener implements View.OnClickListener {

	final TourStopActivity activity;
	
	TourPreviousClickListener(TourStopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TourStopActivity.class);
		// Requires a current position of at least 1: position 3 opens index 2.
		intent.putExtra("entity", (Entity) activity.tourStops.get(activity.currentPosition - 1));
		intent.putExtra("current_tour_pos", activity.currentPosition - 1);
		intent.putExtra("all_tour_stops", activity.tourStops);
		intent.putExtra("last_direction", "back");
		intent.putExtra("disable_header_animation", true);
		
		// The current stop is finished first, so going back does not leave it on the back stack.
		activity.finish();
		
		Bundle animBundle = null;
		// The slide-in animation from the right is passed only where the device supports
		// ActivityOptions; otherwise the default transition is used.
		if(DeviceUtils.supportsActivityOptions()) {
			ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, AnimResources.tour_slide_in_from_right, AnimResources.nothing);
			animBundle = options.toBundle();
			activity.startActivity(intent, animBundle);
		}
		else{
			activity.startActivity(intent);
		}
	}

}
