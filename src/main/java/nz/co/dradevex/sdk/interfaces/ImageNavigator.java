package nz.co.dradevex.sdk.interfaces;

/**
 * An interface for moving between the images of a full-screen gallery
 */
public interface ImageNavigator {
    /**
     * Show the previous image
     */
    void showPreviousImage();

    /**
     * Show the next image
     */
    void showNextImage();
}
