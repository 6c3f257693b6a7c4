/*
 * Header view holder for a video module. It finds the show-more views and hides the show-more
 * container. It also keeps one VideoBlockHolder per row, which the renderer appends in block order
 * and bindView reads by index.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.core.ui.holder.ItemHeaderViewHolder;
import nz.co.dradevex.sdk.models.module.Module;

public class VideoViewHolder extends ItemHeaderViewHolder {
    final VideoModuleRenderer renderer;

    private View showMoreContainer;
    private ImageView showMoreIcon;
    private TextView showMoreText;

    private Context context;

    /**
     * Entry i belongs to block i after filtering, as the renderer adds holders in that order.
     */
    ArrayList<VideoBlockHolder> blockHolders;

    public VideoViewHolder(VideoModuleRenderer renderer, Context context, View view, Module module) {
        super(view, module);

        this.renderer = renderer;
        this.context = context;
        blockHolders = new ArrayList<>();

        showMoreIcon = (ImageView) view.findViewById(ResourceIds.module_show_more_icon);
        showMoreContainer = view.findViewById(ResourceIds.module_show_more_root_container);
        showMoreText = (TextView) view.findViewById(ResourceIds.module_show_more_text);

        showMoreContainer.setOnClickListener(new VideoShowMoreClickListener(this, renderer));
        // The container is hidden unconditionally, whatever the block count.
        showMoreContainer.setVisibility(View.GONE);
    }

    public void addBlockHolder(VideoBlockHolder blockHolder) {
        blockHolders.add(blockHolder);
    }

}
