/*
 * Holds the link card's views and the ordered list of row holders. createViewHolder fills the list
 * through addRow and bindView reads it by index. The show-more area gets a
 * LinkShowMoreClickListener but starts hidden.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class ModuleLinkViewHolder extends ItemHeaderViewHolder {

    private View showMoreContainer;
    private TextView showMoreText;
    private ImageView showMoreIcon;
    /**
     * Index i here pairs with module.getBlocks().get(i) in bindView.
     */
    public ArrayList<LinkRowViewHolder> linkRows = new ArrayList<>();

    final ModuleLinkDelegate delegate;

    public ModuleLinkViewHolder(ModuleLinkDelegate delegate, View base, Module module) {
        super(base, module);
        this.delegate = delegate;
        this.showMoreContainer = base.findViewById(ResourceIds.module_show_more_root_container);
        this.showMoreText = (TextView) base.findViewById(ResourceIds.module_show_more_text);
        this.showMoreIcon = (ImageView) base.findViewById(ResourceIds.module_show_more_icon);


        showMoreContainer.setOnClickListener(new LinkShowMoreClickListener(this, delegate));

        // ModuleLinkDelegate does not show it again.
        showMoreContainer.setVisibility(View.GONE);
    }

    public void addRow(LinkRowViewHolder viewHolder) {
        linkRows.add(viewHolder);
    }
}
