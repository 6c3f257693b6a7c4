/*
 * Declares access to string resources, random UUIDs and an image-loading flag.
 */
package nz.co.dradevex.sdk.core.resources.api;

public interface ResourceProvider {
    String getString(int resId);
    String generateUuid();
    String[] getStringArray(int id);
    boolean isImageLoadingEnabled();
}
