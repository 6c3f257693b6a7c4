package nz.co.dradevex.sdk.core.refresh;

/**
 * Can reset data of application state.
 */
public interface Refreshable {
    /**
     * Resets state; CachedPresenter puts its empty proxy back here.
     */
    void refresh();
}
