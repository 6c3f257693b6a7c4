package nz.co.dradevex.thebroad.trice;

import android.app.ProgressDialog;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Request callback for the Entity data request.
 */
class TriceEntityRequestCallback implements SessionListener {

    /** The fragment we will use later to request data etc */
    final TriceBasicFragment fragment;

    /** Progress dialog */
    final ProgressDialog dialog;

    TriceEntityRequestCallback(
            TriceBasicFragment fragment,
            ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Closes the dialog only. The fragment stays and no message is shown.
     */
    @Override
    public void onConnectionFailed() {
        dialog.dismiss();
    }

    @Override
    public void onRequestFailed(
            int statusCode,
            final String error) {
        dialog.dismiss();
    }

    /**
     * The only path that opens an entity. The raw response is parsed by Gson, and the posted
     * EntityLaunchRunnable starts the activity and closes the dialog.
     */
    @Override
    public void onRequestComplete(
            int statusCode,
            final String response) {

        // Parse the returned entity from the API; a body that is no entity closes the dialog
        Entity entity;
        try {
            entity = new Gson().fromJson(response, Entity.class);
        } catch (JsonParseException ex) {
            dialog.dismiss();
            return;
        }

        // Launch the entity through the component's handler
        BaseApplication.getComponent().getMainThreadPoster().post(new EntityLaunchRunnable(this, entity));
    }
}
