/*
 * Exercises the sign-in screen in three cases. The right password stores the session keys and
 * profile fields and opens the profile. A wrong password shows the server's message in a dialog
 * and stores no token. A missing password, and then a missing e-mail, each send nothing. Screens
 * opens and fills the card, and stored values are read back from the sdk's preferences.
 */
package nz.co.dradevex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.testing.TestDevice;

/** Signing in on the sign-in screen. */
@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void start() throws Exception {
        TestDevice.start();
    }

    @Test
    public void theRightPasswordStoresTheTokenAndProfileAndOpensTheProfile() {
        Intent next = Screens.signIn("member@example.org", "member-pass-1");

        assertEquals(ProfileActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://localhost:8443/api/user/1001", Screens.store().getString("Auth.UserProfileUrl", null));
        // Only the token's presence is checked, not its value; the "" default makes a missing
        // token fail.
        assertFalse(Screens.store().getString("Auth.AccessToken", "").isEmpty());
        assertEquals("member@example.org", Screens.store().getString("User.Profile.Email", null));
        assertEquals("Ada", Screens.store().getString("User.Profile.FirstName", null));
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        SignInActivity activity = Screens.signInScreen("member@example.org", "not-the-password");
        activity.findViewById(ResourceIds.module_sign_in_sign_in_button_container).performClick();

        // The reply arrives later than the click, so the test waits for the fragment tagged
        // "MaterialDialog".
        TestDevice.waitFor("the error dialog",
                () -> activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("MaterialDialog");
        // The dialog shows the server's text in the platform's standard message view.
        assertEquals("The e-mail address or the password is incorrect.",
                ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString());
        // No screen may be started after a refused sign-in.
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The null default makes any stored token fail the assertion.
        assertNull(Screens.store().getString("Auth.AccessToken", null));
    }

    @Test
    public void anEmptyFieldSendsNothing() {
        // The null password leaves that field empty.
        SignInActivity activity = Screens.signInScreen("member@example.org", null);
        activity.findViewById(ResourceIds.module_sign_in_sign_in_button_container).performClick();
        // Idling the main looper runs everything the click posted. A dialog would appear only once
        // a request had been answered, so its absence is read as no request having been sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a request was sent without a password", ShadowDialog.getLatestDialog());

        ((EditText) activity.findViewById(ResourceIds.module_sign_in_password_edit_text)).setText("member-pass-1");
        // The clear button must empty the e-mail field, which the next line checks, so that the
        // second click has only a password.
        activity.findViewById(ResourceIds.module_sign_in_email_clear_text_button).performClick();
        assertEquals("", ((EditText) activity.findViewById(ResourceIds.module_sign_in_email_edit_text)).getText().toString());
        activity.findViewById(ResourceIds.module_sign_in_sign_in_button_container).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull("a request was sent without an e-mail", ShadowDialog.getLatestDialog());
    }
}
