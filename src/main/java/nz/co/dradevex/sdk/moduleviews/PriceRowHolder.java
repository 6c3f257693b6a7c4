/*
 * Holds the name, description and price TextViews found in one price row for
 * PriceModuleRenderer.bindView to fill; the renderer and context are kept alongside.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

class PriceRowHolder {

    final PriceModuleRenderer renderer;

    private final Context context;

    public TextView nameText;

    public TextView descriptionText;

    public TextView priceText;

    public PriceRowHolder(PriceModuleRenderer renderer,Context context, View view, ModuleBlock block){

        this.renderer = renderer;

        this.context = context;

        // The ids are searched within this row's view, so each holder gets its own row's views.
        nameText = (TextView) view.findViewById(ResourceIds.module_price_name_text);

        descriptionText = (TextView) view.findViewById(ResourceIds.module_price_description_text);

        priceText = (TextView) view.findViewById(ResourceIds.module_price_price_text);

    }

}
