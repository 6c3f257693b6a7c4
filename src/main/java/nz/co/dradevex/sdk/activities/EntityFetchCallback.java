/*
 * Turns the response of an entity fetch into an Entity with Gson and opens it in EntityActivity
 * under the "entity" extra, using the map activity as context. A failed status and a failed
 * connection both show the same network-error toast instead. After handling the outcome, each
 * callback dismisses the progress dialog that was shown while the request ran.
 */
package nz.co.dradevex.sdk.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Receives the response of an API call fetching a full Entity for DradevexMapActivity,
 * and opens it in an EntityActivity.
 */
class EntityFetchCallback implements SessionListener {

	/**
	 * Progress dialog shown by the caller while the request runs.
	 */
	final ProgressDialog dialog;
	/**
	 * Used as the context for the intent, the toast and the string resources.
	 */
	final DradevexMapActivity activity;
	
	EntityFetchCallback(DradevexMapActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}
	
	@Override
	public void onRequestComplete(int statusCode, String responseContent) {
		// Convert content to Entity
		Entity entity = new Gson().fromJson(responseContent, Entity.class);
		
		// A failure while starting EntityActivity is only logged, and the dialog is still
		// dismissed so it is not left on screen.
		try {
			// Open an entity activity
			Intent intent = new Intent(activity, EntityActivity.class);
			intent.putExtra("entity", entity);
			activity.startActivity(intent);
			// The dialog is dismissed only after startActivity has been called.
			dialog.dismiss();
		} catch (Exception e) {
			Log.d(DradevexMapActivity.logTag, e.getMessage());
			dialog.dismiss();
		}
			
	}

	@Override
	public void onRequestFailed(int statusCode, String responseContent) {
		// The status code and body are not examined; any failed request gets the generic network
		// message.
		Toast.makeText(activity, activity.getResources().getString(StringResourceIds.error_please_check_your_network_connection), Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}

	@Override
	public void onConnectionFailed() {
		Toast.makeText(activity, activity.getResources().getString(StringResourceIds.error_please_check_your_network_connection), Toast.LENGTH_SHORT).show();
		dialog.dismiss();
	}
	
}
