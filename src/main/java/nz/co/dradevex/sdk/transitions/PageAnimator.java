package nz.co.dradevex.sdk.transitions;

/**
 * Timing of the page transitions.
 */
public final class PageAnimator {
    /* Length of a page transition, in milliseconds */
    public static final long DURATION = 300;
}
