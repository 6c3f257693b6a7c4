package nz.co.dradevex.sdk.interfaces;

/**
 * An interface for supporting view controls
 */
public interface Controls {
    /**
     * Called when view selected
     */
    void onSelected();

    /**
     * Called when the view is de-selected
     */
    void onDeselected();

    /**
     * Called when the view is expanded
     */
    void onExpand();

    /**
     * Called when the view is collapsed
     */
    void onCollapse();
}
