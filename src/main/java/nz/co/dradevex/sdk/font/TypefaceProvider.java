/*
 * Loads six typefaces once, at construction, and serves them through the Typefaces getters. Each
 * style's font file name comes from a string resource. A missing or empty name falls back to the
 * platform's default or default-bold face. The getters only read the map that the constructor
 * filled.
 */
package nz.co.dradevex.sdk.font;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.util.TextFormatter;

/**
 * Initializes custom type faces loaded from Asset folder.
 * Note. custom typefaces are optional and if the typeface name is not set will be
 * initialized as Normal or Bold default font styles
 */
public class TypefaceProvider implements Typefaces {
    private final Context context;

    /**
     * Filled for all six FontStyle values in the constructor and never changed afterwards, so
     * every getter finds an entry.
     */
    private final Map<FontStyle, Typeface> typefaces;

    public TypefaceProvider(Context context, ResourceProvider resourceProvider) {
        this.context = context;
        typefaces = new HashMap<>();

        // Normal, heading and module-heading styles fall back to DEFAULT, and their bold variants
        // fall back to DEFAULT_BOLD.
        loadTypeface(FontStyle.Normal, resourceProvider.getString(StringResourceIds.font_normal), Typeface.DEFAULT);
        loadTypeface(FontStyle.Bold, resourceProvider.getString(StringResourceIds.font_bold), Typeface.DEFAULT_BOLD);

        loadTypeface(FontStyle.HeadingNormal, resourceProvider.getString(StringResourceIds.font_heading_normal), Typeface.DEFAULT);
        loadTypeface(FontStyle.HeadingBold, resourceProvider.getString(StringResourceIds.font_heading_bold), Typeface.DEFAULT_BOLD);

        loadTypeface(FontStyle.ModuleHeadingNormal, resourceProvider.getString(StringResourceIds.font_module_heading_normal), Typeface.DEFAULT);
        loadTypeface(FontStyle.ModuleHeadingBold, resourceProvider.getString(StringResourceIds.font_module_heading_bold), Typeface.DEFAULT_BOLD);
    }

    /**
     * A later put for the same style would replace the earlier entry, but the constructor loads
     * each style exactly once.
     */
    private void loadTypeface(FontStyle style, String fontName, Typeface defaultTypeface) {
        Typeface typeface = null;
        // An empty string is treated the same as null here, so an empty resource value selects the
        // default face.
        if (TextFormatter.isNullOrEmpty(fontName)) { // Typeface name not defined in resources - use the default
            typeface = defaultTypeface;
        } else {
            // Names are resolved under the assets "fonts" folder, so "Foo.ttf" becomes
            // "fonts/Foo.ttf". A name with no matching asset makes createFromAsset throw, which
            // aborts the constructor.
            typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName);
        }
        typefaces.put(style, typeface);
    }

    @Override
    public Typeface getRegularTypeface() {
        // Each getter is a plain map lookup, with no loading at call time.
        return typefaces.get(FontStyle.Normal);
    }

    @Override
    public Typeface getBoldTypeface() {
        return typefaces.get(FontStyle.Bold);
    }

    @Override
    public Typeface getHeadingTypeface() {
        return typefaces.get(FontStyle.HeadingNormal);
    }

    @Override
    public Typeface getHeadingBoldTypeface() {
        return typefaces.get(FontStyle.HeadingBold);
    }

    @Override
    public Typeface getModuleHeadingTypeface() {
        return typefaces.get(FontStyle.ModuleHeadingNormal);
    }

    @Override
    public Typeface getModuleHeadingBoldTypeface() {
        return typefaces.get(FontStyle.ModuleHeadingBold);
    }
}
