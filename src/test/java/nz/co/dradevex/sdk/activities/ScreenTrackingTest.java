/*
 * Starts the web view screen under Robolectric with a url and a module name, then reads the log
 * items Robolectric captured under the GoogleAnalytics tag and expects exactly one screen-view
 * hit.
 */
package nz.co.dradevex.sdk.activities;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreenTrackingTest {

    @Test
    public void aScreenSendsItsNameAsAScreenViewHit() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("web_view_url", "https://localhost:8443/visit")
                .putExtra("module_name", "Visit");
        Robolectric.buildActivity(WebViewActivity.class, intent).setup();

        List<ShadowLog.LogItem> hits = ShadowLog.getLogsForTag("GoogleAnalytics");
        assertEquals(1, hits.size());
        // The expected screen name is activity_webview, not the Visit module name the intent
        // carries.
        assertEquals("hit {trackingId=local-analytics-key, screenName=activity_webview, hitType=screenview}",
                hits.get(0).msg);
    }
}
