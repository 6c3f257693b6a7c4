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
public class HeaderFontTextView extends TextView {

    /**
     * A facade constructor to TextView for xml inflation.
     *
     * @see TextView#TextView(Context, AttributeSet, int)
     */
    public HeaderFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont();
    }

    /**
     * A facade constructor to TextView for xml inflation.
     *
     * @see TextView#TextView(Context, AttributeSet)
     */
    public HeaderFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont();
    }

    /**
     * A facade constructor to TextView.
     *
     * @see TextView#TextView(Context)
     */
    public HeaderFontTextView(Context context) {
        super(context);
        applyFont();
    }

    /**
     * Must run after the super constructor so the typeface from XML attributes or style has been
     * applied and can be inspected.
     */
    private void applyFont() {
        Typefaces typefaces = BaseApplication.getComponent().getTypefaces();

        // Every outcome is italic. A bold source gives bold italic, and a regular or null typeface
        // gives plain italic.
        if (getTypeface() != null && getTypeface().isBold()) {
            super.setTypeface(typefaces.getHeadingBoldTypeface());
        } else {
            super.setTypeface(typefaces.getHeadingTypeface());
        }
    }

}
