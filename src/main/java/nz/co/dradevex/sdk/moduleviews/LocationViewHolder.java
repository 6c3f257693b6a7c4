/*
 * Holds a location card's views and wires three tap targets. The map image opens a geo intent at
 * once through MapClickListener, and the address row opens the same intent after a delay. The
 * distance row posts a DistanceClickRunnable. ModuleLocationDelegate creates the holder and later
 * fills addressText, distanceText and mapImage in bindView.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class LocationViewHolder extends ItemHeaderViewHolder{

    ImageView mapImage;
    TextView addressText, distanceText;
    private RelativeLayout mapImageContainer;
    private View addressContainer, distanceContainer;
    /**
     * The listeners and runnables start activities from this context, not from the view's own
     * context.
     */
    Context context;
    final ModuleLocationDelegate delegate;

    public LocationViewHolder(ModuleLocationDelegate delegate, View base, Module module, Context context) {
        // The superclass gets the module; bindView reads headerContainer, moduleHeaderView and
        // moduleNameView from it.
        super(base, module);
        this.delegate = delegate;
        this.context = context;

        this.mapImage = (ImageView)base.findViewById(ResourceIds.module_location_map_image);
        this.mapImageContainer = (RelativeLayout)base.findViewById(ResourceIds.module_location_map_image_container);
        this.addressText = (TextView)base.findViewById(ResourceIds.module_location_address_text);
        this.addressContainer = base.findViewById(ResourceIds.module_location_address_container);
        this.distanceText = (TextView)base.findViewById(ResourceIds.module_location_distance_text);
        this.distanceContainer = base.findViewById(ResourceIds.module_location_distance_container);
        this.mapImageContainer.setOnClickListener(new MapClickListener(this, delegate, module));
        this.addressContainer.setOnClickListener(new AddressClickListener(this, delegate, module));
        this.distanceContainer.setOnClickListener(new DistanceClickListener(this, delegate, module));
    }
}
