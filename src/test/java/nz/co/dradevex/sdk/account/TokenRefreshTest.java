/*
 * Checks what a request does when the stored token expires within a minute and the server refuses
 * it. Each test signs in, then swaps in a refused access token. In the first test, a good refresh
 * token must replace the access token, the refresh token and the expiry before the tickets load.
 * In the second, a refused refresh token must sign the user out, clear the token keys and still
 * let the tickets load.
 */
package nz.co.dradevex.sdk.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.ProfileActivity;
import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.time.impl.SystemClock;
import nz.co.dradevex.testing.TestDevice;

/**
 * A request made while the token has less than two minutes left. The server no longer takes the old token (its
 * clock is ahead of the device's), so the tickets load only with the token the request goes on with.
 */
@RunWith(RobolectricTestRunner.class)
public class TokenRefreshTest {

    /**
     * Set by the sign-in in setup and used by both tests to open the profile.
     */
    private Intent profileIntent;

    @Before
    public void signInAndLetTheTokenRunShort() throws Exception {
        TestDevice.start();
        profileIntent = Screens.signIn("member@example.org", "member-pass-1");
        // The expiry is 60,000 ms ahead on the sdk's own SystemClock, so it falls inside the
        // two-minute window that the code under test measures by the same clock.
        Screens.store().edit().putString("Auth.AccessToken", "lapsed-token")
                .putLong("Auth.TokenExpiry", new SystemClock().currentTimeMillis() + 60_000).commit();
    }

    @Test
    public void theTokenIsRefreshedFirstAndTheRequestGoesOnWithTheNewOne() {
        // Read before the refresh so the test can see it has been replaced.
        String refreshToken = Screens.store().getString("Auth.RefreshToken", null);

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();

        // Two ticket cards appear only if the request went out with a token the server accepts.
        assertEquals(2, Screens.cards(profile, ResourceIds.fragment_profile_tickets_recyclerView).size());
        assertNotEquals("lapsed-token", Screens.store().getString("Auth.AccessToken", "lapsed-token"));
        assertNotEquals(refreshToken, Screens.store().getString("Auth.RefreshToken", refreshToken));
        // 3,500,000 ms is about 58 minutes, so the new expiry must lie close to an hour ahead.
        assertTrue(Screens.store().getLong("Auth.TokenExpiry", 0) > new SystemClock().currentTimeMillis() + 3_500_000);
    }

    @Test
    public void aFailedRefreshSignsOutAndTheRequestGoesOnWithBasicAuth() {
        // A refresh token that the server refuses, which forces the failure path.
        Screens.store().edit().putString("Auth.RefreshToken", "spent-refresh-token").commit();

        ProfileActivity profile = Robolectric.buildActivity(ProfileActivity.class, profileIntent).setup().get();

        // The tickets still load, here with basic auth once the refresh has failed.
        assertEquals(2, Screens.cards(profile, ResourceIds.fragment_profile_tickets_recyclerView).size());
        assertFalse(BaseApplication.getComponent().getUserSession().isSignedIn());
        assertFalse(Screens.store().contains("Auth.AccessToken"));
        // Signing out removes both the token and its expiry, not only the token.
        assertFalse(Screens.store().contains("Auth.TokenExpiry"));
    }
}
