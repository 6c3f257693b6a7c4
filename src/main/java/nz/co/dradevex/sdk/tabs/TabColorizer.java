package nz.co.dradevex.sdk.tabs;

/**
 * Allows complete control over the colors drawn in the tab layout.
 */
public interface TabColorizer {

    /**
     * @return return the color of the indicator used when {@code position} is selected.
     */
    int getIndicatorColor(int position);

}
