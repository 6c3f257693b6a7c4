/*
 * Header view holder for an image module. It sets the show-more label and click listener. It hides
 * show-more when the module has no more blocks than its preview count. It also keeps the per-image
 * holders that the renderer adds in block order.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class ImageModuleViewHolder extends ItemHeaderViewHolder {
    final ImageModuleRenderer renderer;

    private View showMoreContainer;
    private TextView showMoreText;
    private ImageView showMoreIcon;

    /**
     * The preview count after the renderer's cap. bindView loops to this value.
     */
    int previewCount;

    /**
     * Entry i holds the view holder for block i. Holders are appended in the order they are
     * created.
     */
    ArrayList<ImageGridViewHolder> imageBlockHolders;

    public ImageModuleViewHolder(ImageModuleRenderer renderer, Context context, View view, Module module, int previewCount) {
        super(view, module);
        this.renderer = renderer;
        this.previewCount = previewCount;

        showMoreContainer = view.findViewById(ResourceIds.module_show_more_root_container);
        showMoreText = (TextView) view.findViewById(ResourceIds.module_show_more_text);
        showMoreIcon = (ImageView) view.findViewById(ResourceIds.module_show_more_icon);
        imageBlockHolders = new ArrayList<>();

        showMoreText.setText(module.getExpandText());
        showMoreContainer.setOnClickListener(new ImageShowMoreClickListener(this, renderer, context, module));

        // The raw preview count is compared here, not the capped one. For example, 4 blocks with a
        // preview count of 6 hide show-more, while 8 blocks show it.
        if (module.getBlocks().size() <= module.getPreviewCount()) {
            showMoreContainer.setVisibility(View.GONE);
        }
    }

    public void addImageBlock(ImageGridViewHolder holder) {
        imageBlockHolders.add(holder);
    }

}
