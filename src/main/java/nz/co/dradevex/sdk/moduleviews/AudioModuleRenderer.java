/*
 * Renders an audio module as a grid of blocks, two per row, inside a RecyclerView item.
 * createViewHolder builds the row views once per holder and pairs each block index with an
 * AudioBlockHolder that knows its column. bindView later fills those block holders by the same
 * index with thumbnail, title and duration, then shows or hides the description header. The two
 * methods share the layout only through the holder's items list, so its order has to match the
 * module's block order.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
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
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class AudioModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = AudioModuleRenderer.class.getSimpleName();

    @Override
    protected void onAttachContext(Context c) {

    }

    /**
     * Builds the structure only; texts and images are set by bindView.
     */
    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> items) {

        Module module_ = (Module) module;

        View view = LayoutInflater.from(context).inflate(Layout.module_audio_material, parent, false);

        LinearLayout content = (LinearLayout) view.findViewById(ResourceIds.module_content);

        // Null only before the first block. Index 0 is even, so a row exists before any block
        // holder receives it.
        View row = null;

        AudioModuleViewHolder holder = new AudioModuleViewHolder(this, context, view, module_);

        for(int i=0; i<module_.getBlocks().size(); i++){

                if( i<module_.getBlocks().size() && i<module_.getBlocks().size()) {

                    // Even indexes open a new row and odd ones reuse it. Blocks 0 and 1 share row
                    // 0, blocks 2 and 3 share row 1, and a fifth block sits alone in row 2.
                    if (i % 2 == 0) {

                        // Create a new row
                        row = LayoutInflater.from(context).inflate(Layout.module_audio_row, content, false);

                        // The row index i / 2 decides which rows get a bottom margin. With 6 blocks
                        // and a previewCount of 6, rows 0 and 1 qualify (i / 2 < 2). With 5 and 5,
                        // rows 0 and 1 as well (i / 2 < 2).
                        if (module_.getBlocks().size() % 2 == 0) {
                            // Even number of cards
                            if (i / 2 < module_.getPreviewCount() / 2 - 1 && i / 2 < module_.getBlocks().size() / 2 - 1) {
                                ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(DimensionResourceIds.module_audio_padding);
                            }
                        } else {
                            // Odd number of cards
                            if (i / 2 < module_.getPreviewCount() / 2 && i / 2 < module_.getBlocks().size() / 2) {
                                ((LinearLayout.LayoutParams) row.getLayoutParams()).bottomMargin = context.getResources().getDimensionPixelOffset(DimensionResourceIds.module_audio_padding);
                            }
                        }

                        // The margin is set before the row is added. With 6 blocks but a
                        // previewCount of 4, only row 0 gets the bottom margin, because 0 < 4/2 -
                        // 1 = 1 and row 1 fails that test.
                        content.addView(row);

                    }

                    // i % 2 gives the column, 0 for left and 1 for right. The items list keeps
                    // block order, which bindView relies on.
                    holder.addItem(new AudioBlockHolder(this, context, module_.getBlocks(), row, i, i % 2, module_));

                }

        }

        return holder;
    }


    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder_, int position, BaseModuleItem module) {

        Module m = (Module) module;

        AudioModuleViewHolder holder = (AudioModuleViewHolder) holder_;

        holder.moduleNameView.setText(m.getName());

        // Each index i is looked up in holder.items, so the holder must have been created for a
        // module with at least as many blocks, or get throws IndexOutOfBoundsException.
        for(int i=0; i<m.getBlocks().size(); i++){

            ModuleBlock block = m.getBlocks().get(i);

            // The cast assumes every entry in items is an AudioBlockHolder, which is what
            // createViewHolder adds.
            AudioBlockHolder blockHolder = (AudioBlockHolder) holder.items.get(i);

            // Glide loads the low-resolution image link asynchronously into the thumbnail.
            Glide.with(context).load(block.getLinks().getImageLow()).into(blockHolder.thumbnail);

            // Title
            if (!TextUtils.isEmpty(block.getTitle())) {
                blockHolder.titleText.setText(block.getTitle());
                blockHolder.titleText.setVisibility(View.VISIBLE);
            } else {
                blockHolder.titleText.setVisibility(View.GONE);
            }

            // Duration
            String durationString = block.getDurationLocale();

            // The duration is the block's locale-formatted string. Like the title, a null or empty
            // value collapses the view with GONE so it takes no space.
            if (!TextUtils.isEmpty(durationString)) {
                blockHolder.durationText.setText(durationString);
                blockHolder.durationText.setVisibility(View.VISIBLE);
            } else {
                blockHolder.durationText.setVisibility(View.GONE);
            }

        }

        if(TextUtils.isEmpty(m.getDescription())){
            // The header is hidden only when there is no description.
            holder.headerContainer.setVisibility(View.GONE);
        }
        else{
            holder.moduleHeaderView.setText(m.getDescription());
            holder.headerContainer.setVisibility(View.VISIBLE);
        }


        // itemView is the layout inflated in createViewHolder.
        return holder.itemView;
    }

}
