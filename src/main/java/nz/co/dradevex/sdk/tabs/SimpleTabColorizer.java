/*
 * Default colorizer that cycles its colors by position modulo their count, so with two colors
 * position 3 gets the second; at least one color must be set before any lookup.
 */
package nz.co.dradevex.sdk.tabs;

class SimpleTabColorizer implements TabColorizer {
    private int[] indicatorColors;

    @Override
    public int getIndicatorColor(int position) {
        return indicatorColors[position % indicatorColors.length];
    }

    void setIndicatorColors(int... colors) {
        indicatorColors = colors;
    }
}
