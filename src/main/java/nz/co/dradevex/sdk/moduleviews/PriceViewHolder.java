/*
 * View holder for a price module that collects one PriceRowHolder per row and wires the show-more
 * control.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class PriceViewHolder extends ItemHeaderViewHolder {

    final PriceModuleRenderer renderer;

    /**
     * Filled by addRow in block order during createViewHolder; bindView pairs entry i with block
     * i.
     */
    public ArrayList<PriceRowHolder> rows = new ArrayList<>();

    private View showMoreRoot;
    private TextView showMoreText;
    private ImageView showMoreIcon;

    public PriceViewHolder(PriceModuleRenderer renderer, View view, Module module) {
        super(view, module);

        this.renderer = renderer;

        showMoreRoot = view.findViewById(ResourceIds.module_show_more_root_container);
        showMoreText = (TextView) view.findViewById(ResourceIds.module_show_more_text);
        showMoreIcon = (ImageView) view.findViewById(ResourceIds.module_show_more_icon);

        showMoreRoot.setOnClickListener(new PriceShowMoreClickListener(this, renderer));

        // The show-more text is set once from the module given at construction and is not
        // refreshed when the holder is bound to another module.
        showMoreText.setText(module.getExpandText());
    }

    public void addRow(PriceRowHolder row){
        this.rows.add(row);
    }
}
