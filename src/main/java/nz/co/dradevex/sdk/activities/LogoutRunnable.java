/*
 * Runs the delayed sign-out started from the profile screen: it ends the user session, opens the
 * sign-in screen and finishes the profile activity.
 */
package nz.co.dradevex.sdk.activities;

import android.content.Intent;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;

class LogoutRunnable implements Runnable {

    final LogoutClickListener parent;

    LogoutRunnable(LogoutClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        //remove authentication
        BaseApplication.getComponent().getUserSession().signOut();

        // The session is cleared before the sign-in activity is started.
        final Intent intent = new Intent(parent.activity, SignInActivity.class);
        parent.activity.startActivity(intent);
        // Finishing the activity removes the profile screen from the stack, so going back from
        // sign-in does not return to it.
        parent.activity.finish();
    }
}
