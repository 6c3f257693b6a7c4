package nz.co.dradevex.thebroad.trice;

import android.view.View;

/**
 * Click listener to handle a user clicking the close button.
 */
class WelcomeCloseClickListener implements View.OnClickListener {

    /** The fragment we will use later to request data etc */
    final TriceWelcomeFragment fragment;

    WelcomeCloseClickListener(
            TriceWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Delegates to closeFragment, which pops the back stack rather than removing this fragment
     * directly.
     */
    @Override
    public void onClick(final View view) {
        fragment.closeFragment();
    }

}
