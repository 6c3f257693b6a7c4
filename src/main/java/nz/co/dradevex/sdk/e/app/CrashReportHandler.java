package nz.co.dradevex.sdk.e.app;

import android.content.Intent;
import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;

import nz.co.dradevex.sdk.activities.CrashReportActivity;

/**
 * A crash on any thread opens the crash report screen with its stack trace, then ends this process, so
 * the screen starts in a fresh one.
 */
class CrashReportHandler implements Thread.UncaughtExceptionHandler {

    final BaseApplication application;

    CrashReportHandler(BaseApplication application) {
        this.application = application;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable error) {
        StringWriter trace = new StringWriter();
        error.printStackTrace(new PrintWriter(trace));
        application.startActivity(new Intent(application, CrashReportActivity.class)
                .putExtra("error", trace.toString())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Process.killProcess(Process.myPid());
    }
}
