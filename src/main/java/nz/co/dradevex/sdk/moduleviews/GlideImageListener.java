/*
 * Glide request listener for a tour-stop image. When the load ends, whether it fails or succeeds,
 * it hides the row's progress view.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class GlideImageListener implements RequestListener<String, GlideDrawable> {
    final TourStoryViewHolder holder;
    final TourStoryRenderer renderer;

    GlideImageListener(TourStoryRenderer renderer, TourStoryViewHolder holder) {
        this.renderer = renderer;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception exception, String resource, Target<GlideDrawable> target, boolean isFirstResource) {
        // findViewById returns null when the layout has no such view, so the progress view may be
        // absent.
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        // Returning false leaves the failure to Glide's own handling, so the target still gets its
        // error placeholder.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String module, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (holder.progressBar != null) {
            holder.progressBar.setVisibility(View.INVISIBLE);
        }
        // Returning false lets Glide put the drawable into the target as usual.
        return false;
    }
}
