/*
 * Answers resource lookups from the held Context's resources and returns a new random UUID string
 * on each call.
 */
package nz.co.dradevex.sdk.core.resources.impl;

import android.content.Context;

import java.util.UUID;

import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;

public class AndroidResourceProvider implements ResourceProvider {
    private final Context context;

    public AndroidResourceProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int resId) {
        // An unknown id makes Android throw Resources.NotFoundException.
        return context.getString(resId);
    }

    @Override
    public String generateUuid() {
        // The string uses the standard 36-character form with hyphens.
        return UUID.randomUUID().toString();
    }

    @Override
    public String[] getStringArray(int id) {
        return context.getResources().getStringArray(id);
    }

    @Override
    public boolean isImageLoadingEnabled() {
        // No setting turns image loading off, so images always load.
        return true;
    }
}
