/*
 * Creates the Typefaces service by constructing a TypefaceProvider.
 */
package nz.co.dradevex.sdk.font.di;

import android.content.Context;

import nz.co.dradevex.sdk.font.TypefaceProvider;
import nz.co.dradevex.sdk.core.typeface.service.api.Typefaces;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

public class TypefaceModule {

    /**
     * Each call returns a new instance, and each new instance loads its fonts in its constructor.
     */
    public Typefaces provideTypefaces(Context context, ResourceProvider resourceProvider) {
        return new TypefaceProvider(context, resourceProvider);
    }

}
