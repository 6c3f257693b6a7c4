/*
 * Binds one video row. It finds the row's views, makes the container visible and attaches a
 * VideoBlockClickListener for the block at position.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

class VideoBlockHolder {
    final VideoModuleRenderer renderer;
    final Context context;

    private View container;

    TextView durationText;
    ImageView thumbnail;
    TextView titleText;

    public VideoBlockHolder(VideoModuleRenderer renderer, Context context, View view, int position, Module data) {
        this.renderer = renderer;
        this.context = context;

        container = view.findViewById(ResourceIds.video_container);
        durationText = (TextView) view.findViewById(ResourceIds.module_video_duration);
        thumbnail = (ImageView) view.findViewById(ResourceIds.module_video_thumbnail);
        titleText = (TextView) view.findViewById(ResourceIds.module_video_title);

        // The container is made visible here and never hidden by this holder.
        container.setVisibility(View.VISIBLE);

        // position must be a valid index into the module's blocks as they are when the row is
        // built.
        ModuleBlock block = data.getBlocks().get(position);
        container.setOnClickListener(new VideoBlockClickListener(this, renderer, block, data, position));
    }

}
