/*
 * Supplies the ColorResolver binding: each call wraps the given Android Context in a new
 * ColorResolverImpl.
 */
package nz.co.dradevex.sdk.core.color.di;

import android.content.Context;

import nz.co.dradevex.sdk.core.color.provider.ColorResolverImpl;
import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;

/**
 * Provides the color resolver.
 */

public class ColorModule {

    public ColorResolver provideColorResolver(Context context) {
        return new ColorResolverImpl(context);
    }
}
