/*
 * Makes the map activity's gesture prompt visible, then fades its alpha from 0 to 1 over 1000 ms.
 */
package nz.co.dradevex.sdk.activities;

import android.animation.ObjectAnimator;
import android.view.View;

class GesturePromptFadeInRunnable implements Runnable {

	final DradevexMapActivity activity;
	
	GesturePromptFadeInRunnable(DradevexMapActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The view is made visible first, because animating alpha on a hidden view would show
		// nothing.
		activity.gesturePrompt.setVisibility(View.VISIBLE);
		ObjectAnimator fadeAnim = ObjectAnimator.ofFloat(activity.gesturePrompt, "alpha", 0f, 1f);
		fadeAnim.setDuration(1000);
		fadeAnim.start();
	}

}
