package nz.co.dradevex.thebroad.trice;

import android.util.Log;
import android.view.View;

import nz.co.dradevex.sdk.views.DismissCallbacks;

/**
 * Dismiss callback that removes the fragment once its view has been swiped away.
 */
class TriceBasicDismissListener implements DismissCallbacks {

    /** The fragment we will use later to request data etc */
    final TriceBasicFragment fragment;

    TriceBasicDismissListener(
            TriceBasicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canDismiss(
            final Object token) {
        // Always true, so any completed swipe dismisses, whatever the token.
        return true;
    }

    @Override
    public void onDismiss(
            final View view,
            final Object token) {
        Log.d(TriceBasicFragment.TAG, "onDismiss");
        // Removes this fragment at once through dismissFragment.
        fragment.dismissFragment();
    }
}
