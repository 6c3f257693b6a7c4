/*
 * Renders an image module as a grid with two images per row. createViewHolder caps the preview
 * count at the number of blocks and inflates one row per pair, with a bottom margin on every row
 * but the last. It creates one ImageGridViewHolder per shown image, in block order. bindView loads
 * each preview's low image with Glide and shows the header only when there is a description.
 * openGallery runs the onAttachContext hook, then opens GalleryActivity with every block of the
 * module.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.DimensionResourceIds;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.activities.GalleryActivity;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class ImageModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {
    private static final String TAG = ImageModuleRenderer.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> allEntities) {
        Module castedModule = (Module) module;

        int previewCount = castedModule.getPreviewCount();
        // The preview count is capped at the block count. For example, a preview count of 5 with 3
        // blocks gives 3, so the loop never reads past the blocks.
        if (previewCount > castedModule.getBlocks().size()) previewCount = castedModule.getBlocks().size();
        View view = LayoutInflater.from(context).inflate(Layout.module_image_material, parent, false);
        LinearLayout container = (LinearLayout) view.findViewById(ResourceIds.module_content);

        ImageModuleViewHolder holder = new ImageModuleViewHolder(this, context, view, castedModule, previewCount);

        // Two images share a row, so odd indices reuse the row inflated for the previous one
        View v = null;
		for (int i = 0; i < previewCount && i < castedModule.getBlocks().size(); i++) {
			// mod is 0 for the left image of a row and 1 for the right one. It is passed on as the
			// slot index.
			int mod = i % 2;
			if (mod == 0) {
				v = LayoutInflater.from(context).inflate(Layout.module_image_row, container, false);
                // Every row but the last gets the margin: the row index i / 2 is compared with the
                // row count of the images shown. With 6 of them, rows 0 and 1 get it.
                if (previewCount % 2 == 0) {
                    if (i / 2 < castedModule.getPreviewCount() / 2 - 1 && i / 2 < castedModule.getBlocks().size() / 2 - 1) {
                        ((LinearLayout.LayoutParams) v.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(DimensionResourceIds.module_image_padding);
                    }
                } else {
                    // With an odd count the last row holds one image. For 5 shown, 5 / 2 = 2, so
                    // rows 0 and 1 get the margin and row 2 does not. Both conditions must hold,
                    // so the smaller of the preview count and the block count decides.
                    if (i / 2 < castedModule.getPreviewCount() / 2 && i / 2 < castedModule.getBlocks().size() / 2) {
                        ((LinearLayout.LayoutParams) v.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(DimensionResourceIds.module_image_padding);
                    }
                }
                // A row is added only at even i. At odd i, v still refers to the row added one
                // step earlier.
                container.addView(v);
			}
			// Holders are appended in order, so imageBlockHolders.get(i) belongs to block i.
			// bindView relies on this.
			holder.addImageBlock(new ImageGridViewHolder(this, context, castedModule.getBlocks(), v, i, mod, castedModule));
		}

        return holder;
    }

    @Override
    protected void onAttachContext(Context context) {

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseModuleItem module) {
        Module castedModule = (Module) module;
        ModuleBlock block;

        ImageModuleViewHolder holder = (ImageModuleViewHolder) viewHolder;
        holder.moduleNameView.setText(castedModule.getName());

        // The loop runs to the capped previewCount fixed at creation. The bound module must have
        // at least that many blocks.
        for (int i = 0; i < holder.previewCount; i++) {
            block = castedModule.getBlocks().get(i);
            ImageGridViewHolder imageGridViewHolder = holder.imageBlockHolders.get(i);

            Glide.with(viewHolder.itemView.getContext())
                    .load(block.getLinks().getImages().getLow())
                    .into(imageGridViewHolder.thumbnail);
        }

		// The header container is hidden for a null or empty description. It is set both ways on
		// every bind, so a recycled holder keeps no stale header.
		if (TextUtils.isEmpty(castedModule.getDescription())) {
			holder.headerContainer.setVisibility(View.GONE);
		} else {
			holder.moduleHeaderView.setText(castedModule.getDescription());
			holder.headerContainer.setVisibility(View.VISIBLE);
		}

		return holder.itemView;
    }

    /**
     * The hook runs before the activity starts. All blocks are passed, not just the previewed
     * ones, and getParent() must not be null.
     */
    final void openGallery(Context context, Module module) {
        onAttachContext(context);
        Intent intent = new Intent(context, GalleryActivity.class);
        intent.putExtra("module_block_array_list", module.getBlocks());
        intent.putExtra("organization_blurred_background_url", module.getParent().getImageBackground());
        intent.putExtra("module_name", module.getName());
        context.startActivity(intent);
    }

}
