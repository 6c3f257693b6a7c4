package nz.co.rallavo.beacon.utils;

import android.util.Log;

/**
 * Log calls of the beacon scanner. The calls without a message log the place they are made from
 * (class, method and line).
 */
public final class Logger
{
    private static final String TAG = "TriceBeacon";

    private Logger()
    {
    }

    public static void debug()
    {
        Log.d(TAG, caller());
    }

    public static void warn()
    {
        Log.w(TAG, caller());
    }

    public static void error()
    {
        Log.e(TAG, caller());
    }

    public static void error(String msg)
    {
        Log.e(TAG, caller() + ": " + msg);
    }

    public static void logInfo(String msg)
    {
        Log.i(TAG, msg);
    }

    public static void logError(String msg)
    {
        Log.e(TAG, msg);
    }

    /**
     * Element 0 is this method and element 1 the Logger method, so element 2 is its caller.
     */
    private static String caller()
    {
        StackTraceElement element = new Throwable().getStackTrace()[2];
        String className = element.getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + element.getMethodName()
            + ":" + element.getLineNumber();
    }
}
