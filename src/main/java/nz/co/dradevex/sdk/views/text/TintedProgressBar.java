/*
 * Spinner that, from every constructor, recolours its indeterminate drawable with a themed colour
 * resource.
 */
package nz.co.dradevex.sdk.views.text;

import android.content.Context;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import nz.co.dradevex.sdk.ColorResourceIds;

/**
 * Progress bar that is tinted to the current theme colour.
 */
public class TintedProgressBar extends ProgressBar {

    public TintedProgressBar(Context context) {
        super(context);
        applyTint();
    }

    public TintedProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTint();
    }

    public TintedProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyTint();
    }

    /**
     * Public, so callers can run it again after construction; it changes only the indeterminate
     * drawable, so determinate progress keeps its own colours.
     */
    public void applyTint() {
        // SRC_IN keeps the drawable's shape and alpha but paints every visible pixel with the
        // resource colour.
        getIndeterminateDrawable().setColorFilter(getResources().getColor(ColorResourceIds.progress_bar_themed), PorterDuff.Mode.SRC_IN);
    }
}
