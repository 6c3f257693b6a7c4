/*
 * Lays tab title views out in a row and draws a colored selection bar under them, plus a
 * full-width bottom border. The owner passes the selected position and drag fraction through
 * updateSelection, which triggers a redraw. onDraw then interpolates the bar's edges and color
 * between the selected tab and the next one. The bar color comes from the custom colorizer when
 * one is set, otherwise from the default colorizer, whose colors setSelectedIndicatorColors
 * replaces.
 */
package nz.co.dradevex.sdk.tabs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import nz.co.dradevex.sdk.AttrResources;

/**
 * View that draws the indicator of the selected tab and the bottom border.
 */
public class SlidingTabStrip extends LinearLayout {

    private final int bottomBorderThickness;
    private final Paint bottomBorderPaint;
    private final int defaultBottomBorderColor;

    private final int selectedIndicatorThickness;
    private final Paint selectedIndicatorPaint;

    private final SimpleTabColorizer defaultTabColorizer;
    /**
     * When non-null, this wins over defaultTabColorizer in onDraw; setSelectedIndicatorColors
     * clears it.
     */
    private TabColorizer customTabColorizer;

    /**
     * Tab the bar starts from; must be a valid child index whenever the strip has children, since
     * onDraw calls getLeft on it.
     */
    private int selectedPosition;
    /**
     * Fraction of the way toward the next tab, as reported by the pager, from 0 up to but not
     * including 1.
     */
    private float selectionOffset;

    SlidingTabStrip(Context context) {
        this(context, null);
    }

    SlidingTabStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        // LinearLayout skips onDraw by default as a ViewGroup, so without this neither the bar nor
        // the border would be drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        // With reference resolution on, outValue.data holds the final accent color value.
        context.getTheme().resolveAttribute(AttrResources.colorAccent, outValue, true);
        final int themeForegroundColor = outValue.data;

        // Alpha 38 out of 255 makes the border about 15% opaque.
        defaultBottomBorderColor = colorWithAlpha(themeForegroundColor, (byte) 38);

        defaultTabColorizer = new SimpleTabColorizer();
        // A single default color, so every position maps to it until other colors are set.
        defaultTabColorizer.setIndicatorColors(0xFF33B5E5);

        // Zero dp, so the bottom border rectangle runs from height to height and covers no pixels.
        bottomBorderThickness = (int) (0 * density);
        bottomBorderPaint = new Paint();
        bottomBorderPaint.setColor(defaultBottomBorderColor);

        // 3 dp truncated to pixels, e.g. 9 px at density 3.0.
        selectedIndicatorThickness = (int) (3 * density);
        selectedIndicatorPaint = new Paint();
    }

    void setCustomTabColorizer(TabColorizer customTabColorizer) {
        this.customTabColorizer = customTabColorizer;
        invalidate();
    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        customTabColorizer = null;
        defaultTabColorizer.setIndicatorColors(colors);
        invalidate();
    }

    void updateSelection(int position, float positionOffset) {
        selectedPosition = position;
        selectionOffset = positionOffset;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        final TabColorizer tabColorizer = (customTabColorizer != null)
                ? customTabColorizer
                : defaultTabColorizer;

        // Thick colored underline below the current selection
        if (childCount > 0) {
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            // Interpolation needs a following tab; on the last tab the bar stays on it whatever
            // the offset.
            if (selectionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is weighted by the offset, so the color moves from the current
                    // toward the next as the drag grows.
                    color = blendColors(nextColor, color, selectionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // E.g. offset 0.25, current left 0, next left 200 gives left 50; right is moved
                // the same way.
                left = (int) (selectionOffset * nextTitle.getLeft() +
                        (1.0f - selectionOffset) * left);
                right = (int) (selectionOffset * nextTitle.getRight() +
                        (1.0f - selectionOffset) * right);
            }

            selectedIndicatorPaint.setColor(color);

            canvas.drawRect(left, height - selectedIndicatorThickness, right,
                    height, selectedIndicatorPaint);
        }

        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - bottomBorderThickness, getWidth(), height, bottomBorderPaint);
    }

    /**
     * Per-channel linear mix with ratio weighting color1, e.g. red 255 against 0 at ratio 0.4
     * gives 102; the result is fully opaque because Color.rgb sets alpha to 255.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }

    @SuppressWarnings("SameParameterValue")
    private static int colorWithAlpha(int color, byte alpha) {
        return Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
    }
}
