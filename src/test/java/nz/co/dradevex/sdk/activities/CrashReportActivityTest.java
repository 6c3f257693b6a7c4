/*
 * Checks that an uncaught exception on a new thread starts CrashReportActivity and that
 * ShadowProcess records the test's own pid as killed. The report screen must show the stack trace,
 * and its button must send that trace as plain text to one fixed address, after a fixed preamble.
 */
package nz.co.dradevex.sdk.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Process;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowProcess;

import nz.co.dradevex.sdk.ResourceIds;

@RunWith(RobolectricTestRunner.class)
public class CrashReportActivityTest {

    @Test
    public void aCrashOpensTheReportScreenWhoseButtonMailsTheStackTrace() throws Exception {
        // The thread only throws, so its exception reaches the uncaught-exception handler.
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("tour list broke");
        });
        crashing.start();
        // join returns once the thread and its handler have run, so the checks below see their
        // effects.
        crashing.join();

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CrashReportActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        CrashReportActivity screen = Robolectric.buildActivity(CrashReportActivity.class, started).setup().get();
        String shown = ((TextView) screen.findViewById(ResourceIds.errorDisplayText)).getText().toString();
        // The trace begins with the exception's toString, then a newline, a tab and "at ".
        assertTrue(shown, shown.startsWith("java.lang.IllegalStateException: tour list broke\n\tat "));

        screen.findViewById(ResourceIds.button).performClick();
        Intent mail = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("text/plain", mail.getType());
        assertArrayEquals(new String[] {"crash.reports@company.example"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        // The mail body is the preamble followed by exactly the text the screen shows.
        assertEquals("Log file attached.\n\n\n\n" + shown, mail.getStringExtra(Intent.EXTRA_TEXT));
    }
}
