package nz.co.dradevex.sdk.activities;

import android.content.Intent;
import android.support.v4.view.ViewCompat;
import android.view.View;

import nz.co.dradevex.sdk.AnimResources;
import nz.co.dradevex.sdk.util.ClickGuard;

/**
 * Handles the clicks on images for EntityActivity (essentially, pushes the 
 * SingleImageFullScreenActivity onto the stack).
 */
class EntityImageClickListener implements View.OnClickListener {

	final EntityActivity activity;
	
	EntityImageClickListener(EntityActivity entityActivity) {
		this.activity = entityActivity;
	}
	
	@Override
	public void onClick(View v) {
		// Clicks that ClickGuard.isClickAllowed() refuses do nothing at all.
		if (ClickGuard.isClickAllowed()) {
			// Creates transition for shared element (image) in header
			ViewCompat.setTransitionName(activity.headerImage, "entity_image_transition" + activity.entity.getName());
			
			// Opens full screen activity
			Intent fullScreenIntent = new Intent(activity, SingleImageFullScreenActivity.class);
			// These keys must match what SingleImageFullScreenActivity reads. The transition name
			// above includes the entity name, so the target view needs that same name.
			fullScreenIntent.putExtra("image_url", activity.imageUrl);
			fullScreenIntent.putExtra("image_caption", activity.entity.getAttributes().getImageCoverCaption());
			activity.startActivity(fullScreenIntent);
			
			// Overrides the transition animation
			activity.overridePendingTransition(android.R.anim.fade_in, AnimResources.nothing);
		}
	}

}
