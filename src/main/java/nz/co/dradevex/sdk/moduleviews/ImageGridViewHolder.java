/*
 * Binds one of two thumbnail slots in an image grid row. Slot 0 uses the first set of view ids and
 * any other slot the second. After finding the views it makes the progress bar, thumbnail and
 * selector visible and attaches an ImageGridClickListener to the slot's container. That listener
 * reads this holder's context, blocks and position when tapped.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

class ImageGridViewHolder {
    /**
     * ImageGridClickListener calls its onAttachContext before the gallery opens.
     */
    final ImageModuleRenderer delegate;
    final Context context;
    final int position;
    /**
     * Sent whole to the gallery under module_block_array_list.
     */
    ArrayList<ModuleBlock> blocks;
    ImageView thumbnail;
    private RelativeLayout thumbnailContainer;
    private View progressBar;
    private View selector;

    public ImageGridViewHolder(ImageModuleRenderer delegate, Context context, ArrayList blocks, View itemView, int position, int slot, Module module) {
        this.delegate = delegate;
        this.context = context;
        // The stored position is the index sent to the gallery, not the slot tested below.
        this.position = position;
        this.blocks = blocks;

        // Any nonzero slot takes the second view set, not only 1.
        if (slot == 0) {
            thumbnail =  (ImageView) itemView.findViewById(ResourceIds.module_image_grid_layout_thumbnail);
            thumbnailContainer = (RelativeLayout) itemView.findViewById(ResourceIds.module_image_grid_layout_thumbnail_container);
            progressBar= itemView.findViewById(ResourceIds.progress_bar_one);
            selector = itemView.findViewById(ResourceIds.module_image_grid_layout_selector);
        }
        else {
            thumbnail =  (ImageView) itemView.findViewById(ResourceIds.module_image_grid_layout_thumbnail_2);
            thumbnailContainer = (RelativeLayout) itemView.findViewById(ResourceIds.module_image_grid_layout_thumbnail_container_2);
            progressBar= itemView.findViewById(ResourceIds.progress_bar_two);
            selector = itemView.findViewById(ResourceIds.module_image_grid_layout_selector_2);
        }

        progressBar.setVisibility(View.VISIBLE);
        thumbnailContainer.setOnClickListener(new ImageGridClickListener(this, delegate, module));
        thumbnail.setVisibility(View.VISIBLE);
        selector.setVisibility(View.VISIBLE);
    }
}
