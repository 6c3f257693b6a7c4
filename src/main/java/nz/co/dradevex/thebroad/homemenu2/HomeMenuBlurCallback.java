/*
 * Receives the blurred bitmap of the menu container from BitmapBlur and shows it in the menu's
 * blurred background view.
 */
package nz.co.dradevex.thebroad.homemenu2;

import android.graphics.Bitmap;

import nz.co.dradevex.sdk.utils.image.BitmapCallback;

class HomeMenuBlurCallback implements BitmapCallback {
    final HomeMenu menu;

    HomeMenuBlurCallback(HomeMenu menu) {
        this.menu = menu;
    }

    @Override
    public void onBitmapLoaded(Bitmap returnedBlurred) {
        this.menu.blurredBackground.setImageBitmap(returnedBlurred);
    }
}
