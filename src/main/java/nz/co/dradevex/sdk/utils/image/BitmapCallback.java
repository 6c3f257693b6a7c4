package nz.co.dradevex.sdk.utils.image;

import android.graphics.Bitmap;

/**
 * Receives a bitmap made in the background, on the main thread.
 */
public interface BitmapCallback {
    void onBitmapLoaded(Bitmap bitmap);
}
