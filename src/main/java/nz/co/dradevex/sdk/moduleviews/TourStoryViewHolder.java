/*
 * Holds the views of one tour-stop row and an Entity copy of every stop. It also holds the row
 * position that bindView writes. TourStopLaunchTask reads the entities, position and image view.
 * TourStoryRenderer uses the size of entities to tell first and last rows apart.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.entity.Entity;

public class TourStoryViewHolder extends ItemHeaderViewHolder {
    /**
     * Written on every bind. It is sent as the current tour position when the row is tapped.
     */
    public int position;
    final TourStoryRenderer renderer;

    View container;

    public TextView titleText;
    public TextView subtitleText;
    public TextView numberText;
    public RelativeLayout sideBarContainer;

    public View topDot;
    public View bottomDot;

    ImageView imageView;
    /**
     * null when the layout has no such view. GlideImageListener checks for null before using it.
     */
    View progressBar;

    /**
     * A copy made once at construction, so later changes to the list passed in are not seen here.
     */
    List<Entity> entities;

    /**
     * allEntities must be non-null and hold only Entity items. The click listener keeps
     * originalEntity until bindView replaces it with one for the entity it binds.
     */
    public TourStoryViewHolder(TourStoryRenderer renderer, Context context, View view, Entity originalEntity, List allEntities) {
        super(view, originalEntity);
        this.renderer = renderer;
        numberText = (TextView) view.findViewById(ResourceIds.module_tour_story_side_bar_center_number_text);
        sideBarContainer = (RelativeLayout) view.findViewById(ResourceIds.module_tour_story_side_bar_center_container);
        topDot = view.findViewById(ResourceIds.module_tour_story_side_bar_top_dot);
        bottomDot = view.findViewById(ResourceIds.module_tour_story_side_bar_bottom_dot);
        titleText = (TextView) view.findViewById(ResourceIds.module_tour_story_text);
        subtitleText = (TextView) view.findViewById(ResourceIds.module_tour_story_text_sub_header);
        imageView = (ImageView) view.findViewById(ResourceIds.module_tour_story_image);
        progressBar = view.findViewById(ResourceIds.module_tour_story_progress_bar);
        container = view.findViewById(ResourceIds.module_tour_story_container);

        // The raw List parameter is passed on unchecked. An empty list gives an empty entities
        // list.
        entities = toEntityList(allEntities);
        container.setOnClickListener(new TourStoryClickListener(this, renderer, context, originalEntity));
    }

    /**
     * Each item is cast to Entity into a new list, so entities is not a view of the caller's list.
     */
    private List<Entity> toEntityList(List<BaseModuleItem> list) {
        List<Entity> newList = new ArrayList<>();
        for (BaseModuleItem tourStop : list) {
            newList.add((Entity) tourStop);
        }
        return newList;
    }

}
