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
public class ModuleHeaderFontTextView extends TextView {

    /**
     * A facade constructor to TextView for xml inflation.
     *
     * @see TextView#TextView(Context, AttributeSet, int)
     */
    public ModuleHeaderFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * A facade constructor to TextView for xml inflation.
     *
     * @see TextView#TextView(Context, AttributeSet)
     */
    public ModuleHeaderFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * A facade constructor to TextView.
     *
     * @see TextView#TextView(Context)
     */
    public ModuleHeaderFontTextView(Context context) {
        super(context);
        applyFont();
    }

    /**
     * Runs after the super constructor so the inflated typeface can be read. Weight is stepped
     * down rather than matched.
     */
    private void applyFont() {
        Typefaces typefaces = BaseApplication.getComponent().getTypefaces();

        // A bold source maps to medium, and a regular or null typeface maps to light. This view
        // never shows the regular or bold faces.
        if (getTypeface() != null && getTypeface().isBold()) {
            super.setTypeface(typefaces.getModuleHeadingBoldTypeface());
        } else {
            super.setTypeface(typefaces.getModuleHeadingTypeface());
        }
    }

}
