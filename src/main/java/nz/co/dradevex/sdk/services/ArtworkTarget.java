package nz.co.dradevex.sdk.services;

import android.graphics.Bitmap;
import android.os.Handler;

class ArtworkTarget extends com.bumptech.glide.g.b.g<Bitmap> {
    final MediaPlayerService service;

    ArtworkTarget(MediaPlayerService service) {
        this.service = service;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.g.a.d_2<? super Bitmap> glideAnimation) {
        // Waits 500 ms before applying the bitmap. The no-argument Handler posts to the current
        // thread's looper.
        new Handler().postDelayed(new NotificationArtRunnable(this, resource), 500);
    }
}
