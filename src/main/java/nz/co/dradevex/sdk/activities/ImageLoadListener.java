package nz.co.dradevex.sdk.activities;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import static nz.co.dradevex.sdk.utils.DimensionUtils.drawableToBitmap;

/**
 * Listens for the header image load and starts the postponed enter transition.
 */
class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    /**
     * The activity is held for the whole image request, which is when this listener's fields are
     * read.
     */
    final ParallaxHeaderActivity activity;
    final boolean useLayoutListener;
    final boolean animate;

    ImageLoadListener(final ParallaxHeaderActivity activity, final boolean useLayoutListener, boolean animate) {
        this.activity = activity;
        this.useLayoutListener = useLayoutListener;
        this.animate = animate;
    }

    @Override
    public boolean onException(final Exception e, final String model, final Target<GlideDrawable> target, final boolean isFirstResource) {
        //we still want to start the transition, even if loading failed :P
        activity.supportStartPostponedEnterTransition();

        // Returning false lets Glide go on with its own failure handling on the target.
        return false;
    }

    @Override
    public boolean onResourceReady(final GlideDrawable resource, final String model, final Target<GlideDrawable> target, final boolean isFromMemoryCache,
            final boolean isFirstResource) {
        if (resource != null) {
            // The blurred header is built from the same drawable, so it only changes when a
            // resource arrives.
            activity.applyBlurredHeader(drawableToBitmap(resource));

            if (!useLayoutListener) {
                activity.headerImage.setImageDrawable(resource);
                activity.headerImage.setVisibility(View.VISIBLE);
            } else {
                // Here visibility is left to the reveal, which runs after the next global layout
                // of revealView.
                activity.headerImage.setImageDrawable(resource);
                activity.revealView.getViewTreeObserver().addOnGlobalLayoutListener(new ImageLayoutListener(this));
            }
        }

        //we still want to start the transition, even if there is no image :P
        activity.supportStartPostponedEnterTransition();

        // Returning true stops Glide from setting the drawable on the target; the header image was
        // already given it above.
        return true;
    }
}
