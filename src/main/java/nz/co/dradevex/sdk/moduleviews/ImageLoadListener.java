/*
 * Glide request listener for entity row images; it hides the row's progress indicator whether the
 * load fails or succeeds.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class ImageLoadListener implements RequestListener<String, GlideDrawable> {

    final ModuleLinkDelegate delegate;
    final LinkRowViewHolder holder;

    ImageLoadListener(ModuleLinkDelegate delegate, LinkRowViewHolder holder) {
        this.delegate = delegate;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // findViewById gives null when the row's layout lacks that id, so the indicator may be
        // absent.
        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.INVISIBLE);
        }
        // Returning false leaves Glide's default failure handling in place for the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.INVISIBLE);
        }
        // False here too, so Glide still puts the loaded drawable into the ImageView.
        return false;
    }
}
