/*
 * Label that, at the end of each constructor, replaces its typeface with one from the
 * application's shared Typefaces service, keeping only the bold-or-not choice of the typeface it
 * started with.
 */
package nz.co.dradevex.sdk.views.text;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;

/**
 * Sets the font from {@link Typefaces} and
 * depending on the weight of the existing font
 * will choose the appropriate variation.
 *
 */
public class GeneralFontTextView extends TextView {

    public GeneralFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    public GeneralFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    public GeneralFontTextView(Context context) {
        super(context);
        applyFont();
    }

    /**
     * Reads the component at construction time, so inflating this view before the application
     * component is ready fails here.
     */
    private void applyFont() {
        Typefaces typefaces = BaseApplication.getComponent().getTypefaces();

        // A null typeface or any non-bold style, italic included, maps to the regular face; only a
        // bold or bold-italic style maps to the bold face.
        if (getTypeface() != null && getTypeface().isBold()) {
            super.setTypeface(typefaces.getBoldTypeface());
        } else {
            super.setTypeface(typefaces.getRegularTypeface());
        }
    }

}
