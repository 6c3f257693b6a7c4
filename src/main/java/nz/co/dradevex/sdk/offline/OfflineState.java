package nz.co.dradevex.sdk.offline;

/**
 * Holds a shared static state value.
 */

public class OfflineState {
    /**
     * Public, static and mutable: one value shared by every caller in the process, starting at 0.
     */
    public static int value = 0;
}
