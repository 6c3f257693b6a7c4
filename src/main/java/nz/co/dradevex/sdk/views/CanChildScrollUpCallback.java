package nz.co.dradevex.sdk.views;

/**
 * Answers for a {@link MultiSwipeRefreshLayout} whether its content can still scroll up.
 */
public interface CanChildScrollUpCallback {

    boolean canChildScrollUp();
}
