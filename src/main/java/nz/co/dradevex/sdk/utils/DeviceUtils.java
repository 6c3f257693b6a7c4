package nz.co.dradevex.sdk.utils;

import android.os.Build;

/**
 * Static helpers about the device and its storage.
 */
public final class DeviceUtils {

    /**
     * ActivityOptions (custom and scale-up launch animations) came with API 16.
     */
    public static boolean supportsActivityOptions() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * The name under which a downloaded URL or path is stored: every character that is not a
     * letter, digit, dot, dash or underscore becomes an underscore, e.g. "https://a.b/c.mp3"
     * gives "https___a.b_c.mp3".
     */
    public static String toFileName(String path) {
        return path.replaceAll("[^A-Za-z0-9._-]", "_");
    }
}
