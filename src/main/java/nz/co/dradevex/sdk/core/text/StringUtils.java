package nz.co.dradevex.sdk.core.text;

import nz.co.dradevex.sdk.util.TextFormatter;

/**
 * String checks, as TextFormatter makes them.
 */
public final class StringUtils {
    public static boolean isNullOrEmpty(String text) {
        return TextFormatter.isNullOrEmpty(text);
    }
}
