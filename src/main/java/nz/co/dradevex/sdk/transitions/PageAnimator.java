package nz.co.dradevex.sdk.transitions;

/**
 * Timing of the page animations, for steps that wait until one has played.
 */
public class PageAnimator {

    /** Length of a page animation in milliseconds. */
    public static final long DURATION = 300;
}
