/*
 * Looks up the tour card views once. It also attaches a click listener for the entity the holder
 * was created with, which bindView replaces for each entity it binds.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.entity.Entity;

public class TourViewHolder extends ItemHeaderViewHolder {

    /**
     * The renderer that created this holder, passed on to each TourClickListener.
     */
    final TourModuleRenderer adapter;
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    /**
     * A plain View here, unlike the RelativeLayout container in StoryViewHolder.
     */
    View containerView;

    public TourViewHolder(TourModuleRenderer adapter, Context context, View view, Entity entity) {

        super(view, entity);
        this.adapter = adapter;

        titleView = (TextView) view.findViewById(ResourceIds.module_tour_text_header);
        subtitleView = (TextView) view.findViewById(ResourceIds.module_tour_text_sub_header);
        imageView = (ImageView) view.findViewById(ResourceIds.module_tour_image);
        containerView = view.findViewById(ResourceIds.module_tour_container);

        // The listener keeps the entity passed at creation, until bindView replaces it with one for
        // the entity it binds.
        containerView.setOnClickListener(new TourClickListener(this, adapter, context, entity));
    }

}
