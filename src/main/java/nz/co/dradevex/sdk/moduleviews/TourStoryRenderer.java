/*
 * Builds and binds the rows of a tour as a vertical timeline. createViewHolder inflates a row and
 * gives its holder every stop. bindView stores the row's position and fills the title, artist
 * subtitle and stop number. It also sets the image scale and loads the cover through Glide, whose
 * listener hides the progress view. Last, it colours the side bar and its dots, with the top dot
 * hidden on the first stop and the bottom dot hidden on the last.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.entity.Entity;

public class TourStoryRenderer extends BaseModuleRenderer implements ModuleViewFactory {
    private static final String TAG = TourStoryRenderer.class.getSimpleName();

    @Override
    public RecyclerView.ViewHolder createViewHolder(Context context, ViewGroup parent, int viewType, BaseModuleItem tourStop, List<BaseModuleItem> allTourStops) {
        Entity entity = (Entity) tourStop;
        View view = LayoutInflater.from(context).inflate(Layout.module_tour_story, parent, false);
        return new TourStoryViewHolder(this, context, view, entity, allTourStops);
    }

    @Override
    protected void onAttachContext(Context context) {

    }

    @Override
    public View bindView(Context context, RecyclerView.ViewHolder viewHolder, int position, BaseModuleItem tourStop) {
        final Entity entity = (Entity) tourStop;
        TourStoryViewHolder holder = (TourStoryViewHolder) viewHolder;
        // The launch task later reads this value as the current position.
        holder.position = position;
        holder.titleText.setText(entity.getName());
        // A tap opens the stop bound here, also when the holder was made for another.
        holder.container.setOnClickListener(new TourStoryClickListener(holder, this, context, entity));

        // Each step of the chain is checked, so the subtitle shows only when an artist name is
        // present and non-empty.
        if (entity.getAttributes() != null && entity.getAttributes().getOtherGroups() != null
                && !TextUtils.isEmpty(entity.getAttributes().getOtherGroups().getArtist())) {
            holder.subtitleText.setText(entity.getAttributes().getOtherGroups().getArtist());
            holder.subtitleText.setVisibility(View.VISIBLE);
        } else {
            holder.subtitleText.setVisibility(View.GONE);
        }

        // A stop without attributes has no number.
        holder.numberText.setText(entity.getAttributes() != null ? entity.getAttributes().getLocale().getTour().getIndex() : null);

        // FIT_CENTER shows the whole image and may leave bars. CENTER_CROP fills the view and
        // crops the edges.
        if (entity.shouldPreserveOriginalImage()) {
            holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }

        // DiskCacheStrategy.ALL caches both the source and the transformed image on disk.
        Glide.with(viewHolder.itemView.getContext())
                .load(entity.getLowCover())
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                .listener(new GlideImageListener(this, holder))
                .into(holder.imageView);

        // The name joins the position and the entity name. For example, position 2 and "Harbour"
        // give "entity_image_transition2_Harbour", unique as long as the pair differs per row.
        ViewCompat.setTransitionName(holder.imageView, "entity_image_transition" + position + "_" + entity.getName());

        // Check position to see whether we need to show/hide dots, change colors etc.
        // A stop without attributes takes the drawables' own colour.
        String color = entity.getAttributes() != null ? entity.getAttributes().getLocale().getTour().getColor() : "#455A64";
        ((GradientDrawable) holder.sideBarContainer.getBackground().mutate()).setColor(Color.parseColor(color));
        // Each branch below sets both dots' visibility, so a recycled row never keeps dots from
        // the stop it showed before. mutate() keeps the colour change from spreading to other
        // views that share the drawable. Color.parseColor throws IllegalArgumentException for a
        // string it cannot parse.
        if (position == holder.entities.size() - 1) {
            // Last one
            holder.bottomDot.setVisibility(View.GONE);
            ((GradientDrawable) holder.topDot.getBackground().mutate()).setColor(Color.parseColor(color));
            // A tour of one stop is both first and last. Here position 0 with a size of 1 hides
            // both dots.
            if (position == 0) {
                holder.topDot.setVisibility(View.GONE);
            } else {
                holder.topDot.setVisibility(View.VISIBLE);
            }
        } else if (position == 0) {
            holder.topDot.setVisibility(View.GONE);
            ((GradientDrawable) holder.bottomDot.getBackground().mutate()).setColor(Color.parseColor(color));

            if (position == holder.entities.size() - 1) {
                holder.bottomDot.setVisibility(View.GONE);
            } else {
                holder.bottomDot.setVisibility(View.VISIBLE);
            }
        } else {
            ((GradientDrawable) holder.bottomDot.getBackground().mutate()).setColor(Color.parseColor(color));
            holder.bottomDot.setVisibility(View.VISIBLE);
            ((GradientDrawable) holder.topDot.getBackground().mutate()).setColor(Color.parseColor(color));
            holder.topDot.setVisibility(View.VISIBLE);
        }

        ViewCompat.setTransitionName(holder.imageView, "entity_image_transition" + position + "_" + entity.getName());

        return holder.itemView;
    }
}
