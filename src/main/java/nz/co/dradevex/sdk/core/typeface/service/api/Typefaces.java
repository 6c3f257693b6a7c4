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
     * @return heading typeface
     */
    Typeface getHeadingTypeface();

    /**
     * @return bold heading typeface
     */
    Typeface getHeadingBoldTypeface();

    /**
     * @return module heading typeface
     */
    Typeface getModuleHeadingTypeface();

    /**
     * @return bold module heading typeface
     */
    Typeface getModuleHeadingBoldTypeface();

}
