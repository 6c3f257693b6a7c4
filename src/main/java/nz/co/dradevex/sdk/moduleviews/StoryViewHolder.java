package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import nz.co.dradevex.sdk.BoolResources;
import nz.co.dradevex.sdk.DrawableResourceIds;
import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.entity.Entity;

/**
 * Looks up the story card views once and attaches the click listener for the entity this holder
 * was created with; bindView attaches it again for each entity it binds.
 */
public class StoryViewHolder extends ItemHeaderViewHolder {

    final StoryModuleRenderer adapter;
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    private View selectorView;
    /**
     * Set by StoryImageListener when the image arrives and reset to false on every bind.
     */
    boolean imageLoaded;

    RelativeLayout containerView;

    public StoryViewHolder(StoryModuleRenderer adapter, final Context context, View view, Entity entity) {

        super(view, entity);
        this.adapter = adapter;

        titleView = (TextView) view.findViewById(ResourceIds.module_story_title);
        subtitleView = (TextView) view.findViewById(ResourceIds.module_story_subtitle);
        imageView = (ImageView) view.findViewById(ResourceIds.module_story_image);
        containerView = (RelativeLayout) view.findViewById(ResourceIds.module_story_container);
        selectorView = view.findViewById(ResourceIds.module_story_selector);

        // On Lollipop and later the rounded ripple background gives touch feedback and the
        // separate selector is hidden, unless the resource flag forces the selector. Otherwise the
        // background is cleared and the selector shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP &&
                !context.getResources().getBoolean(BoolResources.force_normal_selector_on_story_module)) {
            containerView.setBackgroundResource(DrawableResourceIds.ripple_selector_rounded);
            selectorView.setVisibility(View.GONE);
        } else {
            containerView.setBackgroundResource(0);
            selectorView.setVisibility(View.VISIBLE);
        }

        // The listener keeps the entity passed at creation, until bindView replaces it with one for
        // the entity it binds.
        containerView.setOnClickListener(new StoryClickListener(this, adapter, context, entity));
    }

}
