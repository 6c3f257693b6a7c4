/*
 * Drives the profile screen under Robolectric in two cases. After a real sign-in through Screens,
 * it checks the header title, the pager, the picture, and that the toolbar's last button logs out.
 * Logging out must open sign-in, finish the profile and leave the sdk's store empty. Opened with
 * no session, the profile must forward to sign-in and finish.
 */
package nz.co.dradevex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.features.signin.ui.SignInActivity;
import nz.co.dradevex.testing.TestDevice;

/** The profile screen and logging out. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void start() throws Exception {
        // Runs before each test, so each one starts from the state TestDevice.start() sets up.
        TestDevice.start();
    }

    @Test
    public void theProfileShowsTheUserAndLogoutSignsOutAndOpensSignIn() {
        // The intent that the sign-in screen started is the profile's launch intent.
        Intent profileIntent = Screens.signIn("member@example.org", "member-pass-1");
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().visible().get();

        assertEquals("Ada Member", ((TextView) profile.findViewById(ResourceIds.entity_parallax_title_text)).getText().toString());
        // This account's profile has exactly one pager page.
        assertEquals(1, ((android.support.v4.view.ViewPager) profile.findViewById(ResourceIds.entity_parallax_view_pager)).getAdapter().getCount());
        ImageView picture = (ImageView) profile.findViewById(ResourceIds.entity_parallax_header_image_circular);
        // The picture is set later than the layout, so the test waits for a drawable before going
        // on.
        TestDevice.waitFor("the profile picture", () -> picture.getDrawable() != null);
        ViewGroup toolbar = (ViewGroup) profile.findViewById(ResourceIds.toolbar_container);
        // Logout is taken to be the toolbar container's last child, so reordering the toolbar's
        // children would click another button.
        toolbar.getChildAt(toolbar.getChildCount() - 1).performClick();

        Intent next = Screens.nextStarted(profile, "the sign-in screen");
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(profile.isFinishing());
        // "{}" is the string of an empty map: after logout the store keeps no key at all.
        assertEquals("{}", Screens.store().getAll().toString());
    }

    @Test
    public void openedWhileSignedOutItGoesToSignIn() {
        // No sign-in happens in this test, so the screen starts without a stored session.
        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class).setup().get();

        assertEquals(SignInActivity.class.getName(), shadowOf(profile).getNextStartedActivity().getComponent().getClassName());
        assertTrue(profile.isFinishing());
    }
}
