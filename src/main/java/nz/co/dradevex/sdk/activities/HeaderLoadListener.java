/*
 * Glide listener for header images loaded from a drawable resource. On success it blurs a bitmap
 * of the image, starts the postponed enter transition, shows the image and queues the reveal. On
 * failure it only starts the transition, so the screen is not left waiting.
 */
package nz.co.dradevex.sdk.activities;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import nz.co.dradevex.sdk.utils.DimensionUtils;

class HeaderLoadListener implements RequestListener<Integer, GlideDrawable> {

    final ParallaxHeaderActivity activity;

    HeaderLoadListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Integer model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (null != resource) {
            activity.applyBlurredHeader(DimensionUtils.drawableToBitmap(resource));
            activity.supportStartPostponedEnterTransition();
            // Setting the image by hand is required, because returning true below stops Glide from
            // putting the drawable on the target.
            activity.headerImage.setImageDrawable(resource);
            activity.revealView.post(new PostRevealRunnable(this));
        }
        return true; // Prevent the image of being used by Glide
    }

    @Override
    public boolean onException(Exception e, Integer model, Target<GlideDrawable> target, boolean isFirstResource) {
        activity.supportStartPostponedEnterTransition();
        return false;
    }
}
