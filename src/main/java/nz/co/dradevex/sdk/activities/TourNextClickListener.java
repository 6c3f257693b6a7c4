/*
 * Moves the tour forward by replacing the current TourStopActivity with one for the next stop. The
 * full stop list and the advanced position travel as extras, so each stop screen can build its own
 * next and previous moves.
 */
package nz.co.dradevex.sdk.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.utils.DeviceUtils;
import nz.co.dradevex.sdk.models.entity.Entity;

class TourNextClickListener implements View.OnClickListener {

	final TourStopActivity activity;
	
	TourNextClickListener(TourStopActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, TourStopActivity.class);
		// Valid only while a next stop exists: at position 2 of 5 stops this opens index 3.
		intent.putExtra("entity", (Entity) activity.tourStops.get(activity.currentPosition + 1));
		intent.putExtra("current_tour_pos", activity.currentPosition + 1);
		intent.putExtra("all_tour_stops", activity.tourStops);
		intent.putExtra("come_from_tour", true);
		intent.putExtra("last_direction", "forward");
		intent.putExtra("disable_header_animation", true);
		
		// Finishing before starting the next stop means stops replace each other rather than
		// piling up on the back stack.
		activity.finish();
		
		Bundle animBundle = null;
		// The slide-in animation is passed only where the device supports ActivityOptions;
		// otherwise the default transition is used.
		if(DeviceUtils.supportsActivityOptions()) {
			ActivityOptions options = ActivityOptions.makeCustomAnimation(activity, AnimResources.tour_slide_in_from_left, AnimResources.nothing);
			animBundle = options.toBundle();
			activity.startActivity(intent, animBundle);
		}
		else{
			activity.startActivity(intent);
		}
	}

}
