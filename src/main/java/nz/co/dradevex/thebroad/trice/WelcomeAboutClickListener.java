package nz.co.dradevex.thebroad.trice;

import android.view.View;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.thebroadapp.R;

/**
 * Click listener to handle a user clicking the about option.
 */
class WelcomeAboutClickListener implements View.OnClickListener {

    /** The fragment we will use later to request data etc */
    final TriceWelcomeFragment fragment;

    WelcomeAboutClickListener(
            TriceWelcomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View view) {
        // Plain concatenation, so the base URL must end with "/". Otherwise its last segment and
        // "entity" run together.
        final String url = BaseApplication.getComponent().getSessionManager().getBaseUrl() + "entity/story/" + BaseApplication.getComponent().getResourceProvider().getString(
                R.string.request_uid_about);
        fragment.loadEntity(url);
    }

}
