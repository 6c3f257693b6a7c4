package nz.co.dradevex.sdk.activities;

import android.view.View;

/**
 * Handles clicks in TextModuleExpandActivity, which 
 * will trigger a collapse of the text.
 */
class TextExpandClickListener implements View.OnClickListener {

	final TextModuleExpandActivity activity;
	
	TextExpandClickListener(TextModuleExpandActivity activity) {
		this.activity = activity;
	}
	
	/**
	 * Every click collapses, and this listener never expands the text.
	 */
	@Override
	public void onClick(View v) {
		activity.collapseText();
	}

}
