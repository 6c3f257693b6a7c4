/*
 * Turns a color resource id into its color int by looking it up in the held Context's Resources on
 * each call.
 */
package nz.co.dradevex.sdk.core.color.provider;

import android.content.Context;

import nz.co.dradevex.sdk.core.color.provider.api.ColorResolver;

/**
 * Resolves colors.
 */

public class ColorResolverImpl implements ColorResolver {
    private final Context context;

    public ColorResolverImpl(Context context) {
        this.context = context;
    }

    @Override
    public int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }
}
