package nz.co.dradevex.thebroad.trice;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.google.gson.Gson;

import nz.co.dradevex.sdk.core.auth.session.SessionListener;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.models.entity.Entity;
import nz.co.dradevex.thebroadapp.R;

/**
 * Request callback for the Entity data request.
 */
class WelcomeEntityRequestCallback implements SessionListener {

    /** The fragment we will use later to request data etc */
    final TriceWelcomeFragment fragment;

    /** Progress dialog */
    final ProgressDialog dialog;

    WelcomeEntityRequestCallback(
            TriceWelcomeFragment fragment,
            ProgressDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    /**
     * Session expiry and auth warnings both close the dialog and show the same network-error
     * toast.
     */
    @Override
    public void onConnectionFailed() {
        dialog.dismiss();
        // Create warning toast message.
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_please_check_your_network_connection), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRequestFailed(
            int statusCode,
            final String error) {
        dialog.dismiss();
        // Create warning toast message.
        Toast.makeText(fragment.getActivity(), fragment.getResources().getString(R.string.error_please_check_your_network_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Parses the raw response into an Entity with Gson and posts the launch to the component's
     * handler. The runnable closes the dialog.
     */
    @Override
    public void onRequestComplete(
            int statusCode,
            final String response) {

        // Parse the returned entity from the API
        Entity entity = new Gson().fromJson(response, Entity.class);

        // Launch the entity through the component's handler
        BaseApplication.getComponent().getMainThreadPoster().post(new WelcomeEntityLaunchRunnable(this, entity));
    }
}
