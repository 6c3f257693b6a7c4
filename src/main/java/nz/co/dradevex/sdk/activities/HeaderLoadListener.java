package nz.co.dradevex.sdk.activities;

import nz.co.dradevex.sdk.utils.DimensionUtils;

/**
 * Resource-based header load. On success it sets the image by hand and starts the reveal.
 */
class HeaderLoadListener implements com.bumptech.glide.g.e<Integer, com.bumptech.glide.load.resource.a.b_2> {

    final ParallaxHeaderActivity activity;

    HeaderLoadListener(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean a(com.bumptech.glide.load.resource.a.b_2 resource, Integer model, com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (null != resource) {
            activity.applyBlurredHeader(DimensionUtils.drawableToBitmap(resource));
            // Resumes the postponed enter transition now that the image is ready.
            activity.supportStartPostponedEnterTransition();
            activity.headerImage.setImageDrawable(resource);
            // Posted so the reveal runs after layout, when revealView has its bounds.
            activity.revealView.post(new PostRevealRunnable(this));
        }
        return true; // Prevent the image of being used by Glide
    }

    @Override
    public boolean a(Exception e, Integer model, com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target, boolean isFirstResource) {
        // On failure the transition is still resumed; false leaves error handling to Glide.
        activity.supportStartPostponedEnterTransition();
        return false;
    }
}
