/*
 * Posted through the main-thread poster after the welcome callback parses an entity, this runnable
 * opens the entity screen with the entity and a circular-reveal flag as extras and then closes the
 * progress dialog.
 */
package nz.co.dradevex.thebroad.trice;

import android.content.Intent;
import android.util.Log;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Launches the activity for a retrieved Entity.
 */
class WelcomeEntityLaunchRunnable implements Runnable {

    /** The request callback holding the fragment and dialog */
    final WelcomeEntityRequestCallback callback;

    /** Entity to be launched */
    final Entity entity;

    WelcomeEntityLaunchRunnable(
            WelcomeEntityRequestCallback callback,
            Entity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {

        // Any exception, such as getActivity() returning null once the fragment has detached, is
        // logged and the dialog is still dismissed, so the spinner does not stay up.
        try {

            Intent intent = new Intent(callback.fragment.getActivity(), EntityActivity.class);
            intent.putExtra("header_circular_reveal", true);
            intent.putExtra("entity", entity);

            callback.fragment.getActivity().startActivity(intent);

            // The dialog closes only after startActivity returns, and the welcome fragment is left
            // in place.
            callback.dialog.dismiss();

        } catch (Exception ex) {
            Log.d(TriceWelcomeFragment.TAG, ex.getMessage());
            callback.dialog.dismiss();
        }
    }
}
