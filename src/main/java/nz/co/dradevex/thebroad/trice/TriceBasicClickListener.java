package nz.co.dradevex.thebroad.trice;

import android.util.Log;
import android.view.View;

/**
 * Click listener to handle a user clicking the basic fragment.
 */
class TriceBasicClickListener implements View.OnClickListener {

    /** The fragment we will use later to request data etc */
    final TriceBasicFragment fragment;

    TriceBasicClickListener(
            TriceBasicFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Each tap starts a new request and shows a new dialog for the "URI" argument. Repeated taps
     * are not filtered.
     */
    @Override
    public void onClick(final View view) {
        // Called when the user taps on the view.

        Log.d(TriceBasicFragment.TAG, "onClick");

        // Load and open the entity
        fragment.loadEntity(fragment.getArguments().getString("URI"));
    }

}
