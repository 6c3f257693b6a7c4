package nz.co.dradevex.sdk.offline;

/**
 * How long a tap waits, in milliseconds, before its action runs.
 */

public class ClickDelay {
    /**
     * Public, static and mutable: one value shared by every caller in the process, starting at 0.
     */
    public static int millis = 0;
}
