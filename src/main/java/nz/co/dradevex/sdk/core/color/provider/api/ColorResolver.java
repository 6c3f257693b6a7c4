/*
 * Maps a color resource id to its color int value.
 */
package nz.co.dradevex.sdk.core.color.provider.api;

/**
 * Resolves colors.
 */
public interface ColorResolver {
    int getColor(int colorRes);
}
