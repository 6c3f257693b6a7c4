/*
 * Binds one audio block to the first or second slot of a two-slot row. It looks up that slot's
 * views, makes the slot visible and attaches an AudioItemClickListener that starts playback from
 * the block's position in the list. It also reveals the slot's progress view when the block has a
 * low image.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import nz.co.dradevex.sdk.ResourceIds;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;

/**
 * Binds one audio block to a slot of a row that holds two. index picks the slot's views and
 * position the block.
 */
class AudioBlockHolder {
    final AudioModuleRenderer renderer;
    final Context context;
    private final int position;

    TextView durationText;
    ImageView thumbnail;
    TextView titleText;
    private View progressBar;
    private View selector;
    private View thumbnailContainer;

    public AudioBlockHolder(AudioModuleRenderer renderer, Context context, ArrayList blocks, View view, int position, int index, Module module) {
        this.renderer = renderer;
        this.context = context;

        this.position = position;

        // Index 0 takes the first slot's view ids. Any other value takes the ids ending in _2, so
        // a row only ever has these two slots.
        if (index == 0) {
            this.thumbnailContainer = view.findViewById(ResourceIds.module_audio_grid_layout_thumbnail_container);
            thumbnail = (ImageView) view.findViewById(ResourceIds.module_audio_grid_layout_thumbnail);
            durationText = (TextView) view.findViewById(ResourceIds.module_audio_duration);
            titleText = (TextView) view.findViewById(ResourceIds.module_audio_title);
            progressBar = view.findViewById(ResourceIds.module_audio_progress);
            selector = view.findViewById(ResourceIds.module_audio_grid_layout_selector);
        } else {
            this.thumbnailContainer = view.findViewById(ResourceIds.module_audio_grid_layout_thumbnail_container_2);
            thumbnail = (ImageView) view.findViewById(ResourceIds.module_audio_grid_layout_thumbnail_2);
            durationText = (TextView) view.findViewById(ResourceIds.module_audio_duration_2);
            titleText = (TextView) view.findViewById(ResourceIds.module_audio_title_2);
            progressBar = view.findViewById(ResourceIds.module_audio_progress_2);
            selector = view.findViewById(ResourceIds.module_audio_grid_layout_selector_2);
        }

        // Only a slot that gets a block is made visible here; nothing in this holder hides a slot
        // again.
        thumbnailContainer.setVisibility(View.VISIBLE);
        // The listener starts playback from blocks at position.
        thumbnailContainer.setOnClickListener(new AudioItemClickListener(this, renderer, blocks, position, module));

        // blocks is a raw list, so each item is cast. position must be a valid index, or get
        // throws IndexOutOfBoundsException.
        ModuleBlock audioBlock = (ModuleBlock) blocks.get(position);

        // TextUtils.isEmpty treats null and "" alike. In either case the progress view keeps the
        // visibility it was inflated with.
        if (!TextUtils.isEmpty(audioBlock.getAudioImageLow())) {
            progressBar.setVisibility(View.VISIBLE);
        }
    }

}
