/*
 * Glide target that receives a loaded artwork bitmap and, 500 ms later, hands it to a
 * NotificationArtRunnable on a Handler bound to the delivering thread's looper.
 */
package nz.co.dradevex.sdk.services;

import android.graphics.Bitmap;
import android.os.Handler;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ArtworkTarget extends SimpleTarget<Bitmap> {
    final MediaPlayerService service;

    ArtworkTarget(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        new Handler().postDelayed(new NotificationArtRunnable(this, resource), 500);
    }
}
