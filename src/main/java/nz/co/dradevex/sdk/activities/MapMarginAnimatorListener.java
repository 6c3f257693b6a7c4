/*
 * Moves the map activity's poiView by writing each animated integer into its bottom margin, so an
 * animator running from 0 to 200 raises it by 200 pixels.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.ValueAnimator;
import android.widget.RelativeLayout;

/**
 * Handles the animation of the margin for the PoiView in DradevexMapActivity
 */
class MapMarginAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

	final DradevexMapActivity activity;
	
	MapMarginAnimatorListener(DradevexMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The animator must produce Integer values, as ValueAnimator.ofInt does; a float animator
		// would fail this cast.
		int value = (Integer)animation.getAnimatedValue();
		
		// The poiView must sit inside a RelativeLayout for this cast to hold.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)activity.poiView.getLayoutParams();
		layoutParams.setMargins(0, 0, 0, value);
		// Setting the params again is what makes the view lay itself out with the new margin.
		activity.poiView.setLayoutParams(layoutParams);
	
	}

}
