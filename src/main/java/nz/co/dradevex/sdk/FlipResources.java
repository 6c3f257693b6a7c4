/*
 * Holds the single flip identifier, set during class initialization.
 */
package nz.co.dradevex.sdk;

public final class FlipResources {
    public static final int flip;

    static {
        flip = 2131099648;
    }

    public FlipResources() {
        super();
    }
}
