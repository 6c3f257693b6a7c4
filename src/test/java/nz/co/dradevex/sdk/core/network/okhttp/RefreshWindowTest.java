/*
 * Checks isTokenExpiring2 by writing the sign-in keys and the expiry straight into the SDK's
 * shared preferences, then reading the answer from the session manager. The expiry values are set
 * relative to the same clock the check uses.
 */
package nz.co.dradevex.sdk.core.network.okhttp;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.time.impl.SystemClock;

/** The token counts (by the app's clock) as expiring (AuthInterceptor refreshes it) only when signed in and under two minutes remain. */
@RunWith(RobolectricTestRunner.class)
public class RefreshWindowTest {

    @Test
    public void theTokenIsRefreshedInItsLastTwoMinutesOnlyWhenSignedIn() {
        SystemClock clock = new SystemClock();
        // The component's session manager is cast to NetworkClient; the cast throws if it is some
        // other type.
        NetworkClient client = (NetworkClient) BaseApplication.getComponent().getSessionManager();
        SharedPreferences store = RuntimeEnvironment.getApplication()
                .getSharedPreferences("dradevex_sdk_preferences", Context.MODE_PRIVATE);

        // The expiry is already past, yet with no tokens stored the answer is false, so the
        // sign-in check comes before the time check.
        store.edit().putLong("Auth.TokenExpiry", clock.currentTimeMillis() - 1000).commit();
        assertFalse("signed out", client.isTokenExpiring2());

        // commit writes synchronously, so the next call already sees these tokens.
        store.edit().putString("Auth.AccessToken", "a").putString("Auth.RefreshToken", "r")
                .putString("Auth.UserProfileUrl", "u").commit();
        // 125000 ms left is 5 s outside the 120000 ms window, so false; 115000 ms is 5 s inside
        // it, so true.
        store.edit().putLong("Auth.TokenExpiry", clock.currentTimeMillis() + 125_000).commit();
        assertFalse("over two minutes left", client.isTokenExpiring2());
        store.edit().putLong("Auth.TokenExpiry", clock.currentTimeMillis() + 115_000).commit();
        assertTrue("under two minutes left", client.isTokenExpiring2());
    }
}
