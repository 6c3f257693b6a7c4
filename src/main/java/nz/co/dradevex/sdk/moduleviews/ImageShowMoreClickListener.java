/*
 * Opens the image module's gallery when the show-more area is tapped, by passing the stored
 * context and module to the owner's renderer. No click guard or delay applies.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;

import nz.co.dradevex.sdk.models.module.Module;

class ImageShowMoreClickListener implements View.OnClickListener {

    final ImageModuleViewHolder owner;
    final ImageModuleRenderer delegate;
    final Context context;
    final Module module;

    ImageShowMoreClickListener(ImageModuleViewHolder owner, ImageModuleRenderer delegate, Context context, Module module) {
        this.owner = owner;
        this.delegate = delegate;
        this.context = context;
        this.module = module;
    }

    @Override
    public void onClick(View thumbnailContainer) {
        owner.renderer.openGallery(context, module);
    }
}
