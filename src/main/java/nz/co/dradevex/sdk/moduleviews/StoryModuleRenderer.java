/*
 * Builds and binds story cards in a module list. createViewHolder inflates the story layout into a
 * StoryViewHolder. bindView fills the title, subtitle, scale type and image for the entity at a
 * position, and replaces the click listener. It resets imageLoaded and starts a Glide load whose
 * listener sets the flag back. It then gives the image the transition name that
 * StoryLaunchRunnable reads. onAttachContext does nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.List;

import nz.co.dradevex.sdk.AListItem.BaseModuleItem;
import nz.co.dradevex.sdk.BoolResources;
import nz.co.dradevex.sdk.Layout;
import nz.co.dradevex.sdk.StringResourceIds;
import nz.co.dradevex.sdk.interfaces.ModuleViewFactory;
import nz.co.dradevex.sdk.models.entity.Entity;

public class StoryModuleRenderer extends BaseModuleRenderer implements ModuleViewFactory {

    @Override
    public RecyclerView.ViewHolder createViewHolder(final Context context, ViewGroup parent, final int position, final BaseModuleItem item, List<BaseModuleItem> items) {

        Log.d("PERFORMANCE", "CREATE VIEW HOLDER CREATE VIEWHOLDER");

        // The item must be an Entity, or the cast throws.
        final Entity entity = (Entity) item;

        final View view = LayoutInflater.from(context).inflate(Layout.module_story, parent, false);

        return new StoryViewHolder(this, context, view, entity);
    }

    @Override
    public View bindView(final Context context, RecyclerView.ViewHolder holder, int position, BaseModuleItem item) {

        final Entity entity = (Entity) item;
        final StoryViewHolder storyViewHolder = (StoryViewHolder) holder;

        storyViewHolder.titleView.setText(entity.getName());
        // A tap opens the entity bound here, also when the holder was made for another.
        storyViewHolder.containerView.setOnClickListener(new StoryClickListener(storyViewHolder, this, context, entity));

        // Picks the subtitle. A positive story count comes first, e.g. 3 gives "3 " followed by
        // the story_count_artworks string. Next comes a non-empty artist from other groups; if
        // there is none, the subtitle is hidden. Each branch sets visibility because a recycled
        // holder may carry the last entity's state.
        if (entity.getStoryCount() > 0) {
            storyViewHolder.subtitleView.setText(entity.getStoryCount() + " " + context.getResources().getString(StringResourceIds.story_count_artworks));
            storyViewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else if (entity.getAttributes().getOtherGroups() != null && !TextUtils.isEmpty(entity.getAttributes().getOtherGroups().getArtist())) {
            storyViewHolder.subtitleView.setText(entity.getAttributes().getOtherGroups().getArtist());
            storyViewHolder.subtitleView.setVisibility(View.VISIBLE);
        } else {
            storyViewHolder.subtitleView.setVisibility(View.GONE);
        }

        // Uses the high profile image by default. A true use_cover_image_for_story_module resource
        // switches to the low cover.
        String entityImageUrl = entity.getHighProfile();

        if (context.getResources().getBoolean(BoolResources.use_cover_image_for_story_module)) {
            entityImageUrl = entity.getLowCover();
        }

        // Images marked to be preserved are fitted whole. All others are cropped to fill the view.
        if (entity.shouldPreserveOriginalImage())
            storyViewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        else
            storyViewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);


        // Cleared before the new load so a recycled holder does not report the last entity's image
        // as loaded. StoryImageListener sets it to true when this load is ready.
        storyViewHolder.imageLoaded = false;

        Glide.with(holder.itemView.getContext())
                .load(entityImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .listener(new StoryImageListener(this, holder))
                .into(storyViewHolder.imageView);

        // Joins position and entity name, e.g. position 2 and name Dawn give
        // entity_image_transition_2_Dawn. The position keeps names apart when two entities share a
        // name.
        ViewCompat.setTransitionName(storyViewHolder.imageView, "entity_image_transition_"+ position + "_" + entity.getName());

        return storyViewHolder.itemView;
    }

    @Override
    protected void onAttachContext(Context context) {
    }
}
