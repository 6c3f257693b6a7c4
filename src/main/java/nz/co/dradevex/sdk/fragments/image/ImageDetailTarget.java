/*
 * Receives the Bitmap that ImageDetailFragment requests from Glide and writes it into the
 * fragment's image view. The view is shown on success and set to GONE on failure.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageDetailTarget extends SimpleTarget<Bitmap> {

    final ImageDetailFragment fragment;

    ImageDetailTarget(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        fragment.imageView.setVisibility(View.GONE);
    }

    @Override
    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
        fragment.imageView.setImageBitmap(resource);
        // Visibility is set explicitly, so the view appears even if it was hidden before the
        // bitmap arrived.
        fragment.imageView.setVisibility(View.VISIBLE);
    }
}
