/*
 * Glide listener for a story image. When the image is ready it sets imageLoaded on the bound
 * StoryViewHolder, and StoryLaunchRunnable checks that flag before it uses a shared element
 * transition.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.support.v7.widget.RecyclerView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

class StoryImageListener implements RequestListener<String, GlideDrawable> {

    final StoryModuleRenderer adapter;
    final RecyclerView.ViewHolder holder;

    StoryImageListener(StoryModuleRenderer adapter, RecyclerView.ViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Returning false lets Glide handle the failure. imageLoaded stays false, so a tap starts
        // the activity without a transition.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {

        // The holder must be a StoryViewHolder, which is what StoryModuleRenderer.bindView passes.
        final StoryViewHolder holder = (StoryViewHolder) this.holder;
        holder.imageLoaded = true;

        // False lets Glide put the drawable into the target as usual.
        return false;
    }
}
