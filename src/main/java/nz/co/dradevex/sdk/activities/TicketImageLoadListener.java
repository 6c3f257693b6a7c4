/*
 * Listens to a Glide image request in ViewTicketActivity and hides the given progress bar when the
 * load ends, whether it succeeded or failed.
 */
package nz.co.dradevex.sdk.activities;

import android.view.View;
import android.widget.ProgressBar;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * Hides the progress bar in ViewTicketActivity once the image is ready or has failed
 */
class TicketImageLoadListener implements RequestListener<String, GlideDrawable> {

	final ViewTicketActivity activity;
	final ProgressBar progressBar;
	
	TicketImageLoadListener(ViewTicketActivity activity, ProgressBar progressBar) {
		this.activity = activity;
		this.progressBar = progressBar;
	}
	
	@Override
	public boolean onException(Exception e, String model, Target<GlideDrawable> target,
			boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		// Returning false leaves Glide to apply its usual failure handling to the target.
		return false;
	}

	@Override
	public boolean onResourceReady(GlideDrawable resource, String model,
			Target<GlideDrawable> target, boolean isFromMemoryCache,
			boolean isFirstResource) {
		progressBar.setVisibility(View.GONE);
		// Returning false lets Glide put the loaded drawable into the target itself, since this
		// listener only hides the bar.
		return false;
	}

}
