/*
 * Opens ModuleImageFullScreenActivity for a tapped grid thumbnail, passing the holder's block
 * list, its position as the selected index and the module name. Taps that ClickGuard rejects do
 * nothing. Otherwise the delegate's onAttachContext runs first, then the activity starts at once
 * with no delayed post.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import nz.co.dradevex.sdk.activities.ModuleImageFullScreenActivity;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.util.ClickGuard;
import nz.co.dradevex.sdk.utils.DeviceUtils;

class ImageGridClickListener implements View.OnClickListener {
    final ImageGridViewHolder holder;
    final ImageModuleRenderer delegate;
    final Module module;

    ImageGridClickListener(ImageGridViewHolder holder, ImageModuleRenderer delegate, Module module) {
        this.holder = holder;
        this.delegate = delegate;
        this.module = module;
    }

    public void onClick(View thumbnail) {
        if(ClickGuard.isClickAllowed()) {
            holder.delegate.onAttachContext(holder.context);
            Intent galleryIntent = new Intent(holder.context, ModuleImageFullScreenActivity.class);
            galleryIntent.putExtra("module_block_array_list", holder.blocks);
            galleryIntent.putExtra("selected_image_position", holder.position);
            galleryIntent.putExtra("module_name", module.getName());
            if (DeviceUtils.supportsActivityOptions()) {
                // The scale-up starts from the tapped view's own bounds (origin 0,0 and its full
                // width and height), so the gallery grows out of that view.
                ActivityOptions options = ActivityOptions.makeScaleUpAnimation(thumbnail, 0, 0, thumbnail.getWidth(), thumbnail.getHeight());
                holder.context.startActivity(galleryIntent, options.toBundle());
            } else {
                holder.context.startActivity(galleryIntent);
            }
        }
    }
}
