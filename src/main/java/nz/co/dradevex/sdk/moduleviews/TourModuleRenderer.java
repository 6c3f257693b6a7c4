/*
 * Builds and binds tour cards. createViewHolder inflates the tour layout into a TourViewHolder.
 * bindView sets the title, a stop-count subtitle, the scale type, the low cover image and the
 * image transition name. It also replaces the click listener so taps open the entity bound at that
 * position. onAttachContext does nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.entity.Entity;

public class TourModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    private static final String TAG = TourModuleRenderer.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int position, BaseModuleItem item, List<BaseModuleItem> items) {

        // The item must be an Entity, or the cast throws.
        final Entity entity = (Entity) item;

        final View view = LayoutInflater.from(context).inflate(Layout.module_tour, parent, false);

        return new TourViewHolder(this, context, view, entity);
    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder holder, int position, BaseModuleItem item) {

        final Entity entity = (Entity) item;
        final TourViewHolder tourViewHolder = (TourViewHolder) holder;

        tourViewHolder.titleView.setText(entity.getName());
        // A tap opens the entity bound here, also when the holder was made for another.
        tourViewHolder.containerView.setOnClickListener(new TourClickListener(tourViewHolder, this, context, entity));

        // A count of 1 uses the singular tour_stop string, e.g. "1 " plus that string. Any other
        // non-zero count uses tour_stops, e.g. "4 " plus that string. A count of 0 hides the
        // subtitle.
        if (entity.getStoryCount() != 0) {
            if (entity.getStoryCount() == 1) {
                tourViewHolder.subtitleView.setText(entity.getStoryCount() + " " + context.getResources().getString(StringResourceIds.tour_stop));
            } else {
                tourViewHolder.subtitleView.setText(entity.getStoryCount() + " " + context.getResources().getString(StringResourceIds.tour_stops));
            }

            tourViewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            tourViewHolder.subtitleView.setVisibility(View.GONE);
        }

        // Images marked to be preserved are fitted whole. All others are cropped to fill the view.
        if (entity.shouldPreserveOriginalImage())
            tourViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            tourViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        // No Glide listener is attached, because the tour launch does not check whether the image
        // has loaded.
        Glide.with(holder.itemView.getContext())
                .load(entity.getLowCover())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(tourViewHolder.imageView);

        // Built the same way as the story image name, e.g. position 0 and name Harbour give
        // entity_image_transition_0_Harbour.
        ViewCompat.setTransitionName(tourViewHolder.imageView, "entity_image_transition_"+ position + "_" + entity.getName());

        return tourViewHolder.itemView;
    }

    @Override
    protected void onAttachContext(Context context) {
    }
}
