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
    final WelcomeEntityRequestCallback launcher;

    /** Entity to be launched */
    final Entity entity;

    WelcomeEntityLaunchRunnable(
            WelcomeEntityRequestCallback launcher,
            Entity entity) {
        this.launcher = launcher;
        this.entity = entity;
    }

    @Override
    public void run() {

        // Unlike EntityLaunchRunnable, this leaves the fragment in place after starting the
        // activity.
        try {

            Intent intent = new Intent(launcher.fragment.getActivity(), EntityActivity.class);
            intent.putExtra("header_circular_reveal", true);
            intent.putExtra("entity", entity);

            launcher.fragment.getActivity().startActivity(intent);

            launcher.dialog.dismiss();

        } catch (Exception ex) {
            Log.d(TriceWelcomeFragment.TAG, ex.getMessage());
            launcher.dialog.dismiss();
        }
    }
}
