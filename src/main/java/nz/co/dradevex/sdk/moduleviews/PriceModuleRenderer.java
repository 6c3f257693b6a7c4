/*
 * Renders a price module as a vertical list of name, description and price rows, with a separator
 * between neighbours. createViewHolder inflates one row per block into the content container and
 * records a PriceRowHolder for each, in block order. bindView walks those rows by index and fills
 * them from the module's blocks at the same positions. Unlike the other renderers here, it
 * implements ModuleViewFactory directly without extending BaseModuleRenderer.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

public class PriceModuleRenderer implements ModuleViewFactory {

    private static final String TAG = PriceModuleRenderer.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem module, List<BaseModuleItem> items){

        Module module_ = (Module) module;

        LayoutInflater layoutInflater = LayoutInflater.from(context);

        View view = layoutInflater.inflate(Layout.module_price_material, parent, false);

        // Get the content root element
        LinearLayout content = (LinearLayout) view.findViewById(ResourceIds.module_content);

        // Create the holder
        PriceViewHolder holder = new PriceViewHolder(this,view, module_);

        // Generate the rows
        for(int i=0; i<module_.getBlocks().size(); i++){

            if(i<module_.getBlocks().size()) {

                 // Each row is inflated against content so its layout params fit the LinearLayout,
                 // but it is attached separately by addView.
                 View row =layoutInflater.inflate(Layout.module_price_row, content, false);

                content.addView(row);

                holder.addRow(new PriceRowHolder(this,context, row, module_.getBlocks().get(i)));

                // Separators go only between rows: 3 blocks add row, separator, row, separator,
                // row, which is five children.
                if(i<module_.getBlocks().size()-1) {

                    content.addView(layoutInflater.inflate(Layout.module_separator_sub, content, false));
                }

            }
        }

        return holder;

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder_, int position, BaseModuleItem module){

        Module m = (Module) module;

        PriceViewHolder holder = (PriceViewHolder) holder_;

        holder.moduleNameView.setText(m.getName());

        // Loops over the holder's rows and reads the block at the same index. The bound module
        // therefore needs at least as many blocks as the holder has rows, or get throws
        // IndexOutOfBoundsException.
        for(int i=0; i<holder.rows.size(); i++){

            ModuleBlock block = m.getBlocks().get(i);

            PriceRowHolder rowHolder = holder.rows.get(i);

            rowHolder.nameText.setText(block.getPriceName());

            // The description is hidden when it is null or empty, and shown otherwise.
            if(block.getPriceDescription()!=null && !block.getPriceDescription().equals("")) {
                rowHolder.descriptionText.setText(block.getPriceDescription());
                rowHolder.descriptionText.setVisibility(View.VISIBLE);
            } else
                rowHolder.descriptionText.setVisibility(View.GONE);

            // The price is the block's locale-formatted string and is set even when empty.
            rowHolder.priceText.setText(block.getPriceLocale());


        }

        if(TextUtils.isEmpty(m.getDescription())){
            holder.headerContainer.setVisibility(View.GONE);
        }
        else{
            holder.moduleHeaderView.setText(m.getDescription());
            holder.headerContainer.setVisibility(View.VISIBLE);
        }

        return holder.itemView;
    }
}
