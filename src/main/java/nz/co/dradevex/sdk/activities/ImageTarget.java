/*
 * Glide target for the full-screen image. On success it shows the bitmap and makes the view
 * visible. On either success or failure it resumes the activity's postponed enter transition, so
 * the transition is never left waiting.
 */
package nz.co.dradevex.sdk.activities;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

class ImageTarget extends SimpleTarget<Bitmap> {

    final SingleImageFullScreenActivity activity;

    ImageTarget(SingleImageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        super.onLoadFailed(e, errorDrawable);
        activity.supportStartPostponedEnterTransition();
    }

    @Override
    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
        activity.image.setImageBitmap(bitmap);

        // The view becomes visible only after a bitmap has been set in it.
        activity.image.setVisibility(View.VISIBLE);
        activity.supportStartPostponedEnterTransition();
    }
}
