package nz.co.dradevex.sdk.activities;

import android.view.View;

/**
 * Hides the scroll view of TextModuleExpandActivity
 * and then finishes the collapse.
 */
class TextExpandHideRunnable implements Runnable {

	final TextModuleExpandActivity activity;
	
	TextExpandHideRunnable(TextModuleExpandActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// The view is hidden before onCollapseFinished runs, so that step already sees the scroll
		// view gone.
		activity.scrollView.setVisibility(View.GONE);
		activity.onCollapseFinished();
	}

}
