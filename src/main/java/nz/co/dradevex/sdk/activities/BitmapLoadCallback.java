/*
 * Shows a loaded bitmap in the activity's blurred header image view; the activity is held only so
 * the callback can reach that view.
 */
package nz.co.dradevex.sdk.activities;

import android.graphics.Bitmap;

import nz.co.dradevex.sdk.utils.image.BitmapCallback;

class BitmapLoadCallback implements BitmapCallback {

    final ParallaxHeaderActivity activity;

    BitmapLoadCallback(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(final Bitmap bitmap) {
        activity.blurredHeaderImage.setImageBitmap(bitmap);
    }
}
