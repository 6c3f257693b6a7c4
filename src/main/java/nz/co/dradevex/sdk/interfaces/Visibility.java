package nz.co.dradevex.sdk.interfaces;

/**
 * An interface for support show hide behaviour
 */
public interface Visibility {
    /**
     * On Show
     */
    void onShow();

    /**
     * On Hide
     */
    void onHide();
}
