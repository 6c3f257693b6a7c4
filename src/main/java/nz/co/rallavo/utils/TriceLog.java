package nz.co.rallavo.utils;

import android.util.Log;

/**
 * Log calls of the Trice library. The one-argument forms log under the library's own tag; a null
 * message is logged as "null".
 */
public final class TriceLog {

    private static final String TAG = "Trice";

    private TriceLog() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void v(String msg) {
        Log.v(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
