package nz.co.dradevex.thebroad.trice;

import android.content.Intent;
import android.util.Log;

import nz.co.dradevex.sdk.activities.EntityActivity;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Launches the activity for a retrieved Entity and dismisses the fragment.
 */
class EntityLaunchRunnable implements Runnable {

    /** The request callback holding the fragment and dialog */
    final TriceEntityRequestCallback callback;

    /** Entity to be launched */
    final Entity entity;

    EntityLaunchRunnable(
            TriceEntityRequestCallback callback,
            Entity entity) {
        this.callback = callback;
        this.entity = entity;
    }

    @Override
    public void run() {

        // Any exception, such as getActivity() being null after the fragment detaches, is caught
        // so the dialog is still dismissed.
        try {

            Intent intent = new Intent(callback.fragment.getActivity(), EntityActivity.class);
            intent.putExtra("entity", entity);
            intent.putExtra("header_circular_reveal", true);
            callback.fragment.getActivity().startActivity(intent);
            // The activity is started before the fragment is removed, and the dialog is closed
            // last.
            callback.fragment.dismissFragment();
            callback.dialog.dismiss();
        } catch (Exception ex) {
            Log.d(TriceBasicFragment.TAG, ex.getMessage());
            callback.dialog.dismiss();
        }
    }
}
