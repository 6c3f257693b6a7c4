package nz.co.dradevex.sdk.core.typeface.service.api;

import android.graphics.Typeface;

/**
 * Typefaces to be used in components that require font information.
 */
public interface Typefaces {

    /**
     * @return regular typeface
     */
    Typeface getRegularTypeface();

    /**
     * @return bold typeface
     */
    Typeface getBoldTypeface();

    /**
     * @return italic typeface
     */
    Typeface getItalicTypeface();

    /**
     * @return bold italic typeface
     */
    Typeface getBoldItalicTypeface();

    /**
     * @return light typeface
     */
    Typeface getLightTypeface();

    /**
     * @return medium typeface
     */
    Typeface getMediumTypeface();

}
