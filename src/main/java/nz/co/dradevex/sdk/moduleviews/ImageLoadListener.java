package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

/**
 * Hides an entity row's progress indicator once its image load ends, whether it failed or
 * succeeded.
 */
class ImageLoadListener implements com.bumptech.glide.g.e<String, com.bumptech.glide.load.resource.a.b_2> {

    final ModuleLinkDelegate outer;
    final LinkRowViewHolder holder;

    ImageLoadListener(ModuleLinkDelegate outer, LinkRowViewHolder holder) {
        this.outer = outer;
        this.holder = holder;
    }

    @Override
    public boolean a(Exception e, String model, com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target, boolean isFirstResource) {
        // Null-checked in case the row layout has no indicator view.
        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.INVISIBLE);
        }
        return false;
    }

    @Override
    public boolean a(com.bumptech.glide.load.resource.a.b_2 resource, String model, com.bumptech.glide.g.b.k<com.bumptech.glide.load.resource.a.b_2> target, boolean isFromMemoryCache, boolean isFirstResource) {
        if (holder.progressIndicator != null) {
            holder.progressIndicator.setVisibility(View.INVISIBLE);
        }
        return false;
    }
}
