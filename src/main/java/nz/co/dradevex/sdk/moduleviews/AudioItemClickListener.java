/*
 * Starts MediaPlayerService with a fresh-play request when an audio slot is tapped. The intent
 * carries the whole block list and the tapped position, the module's loudspeaker flag and the
 * parent entity's name.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.services.MediaPlayerService;

class AudioItemClickListener implements View.OnClickListener {
    final AudioBlockHolder holder;
    final AudioModuleRenderer renderer;
    final ArrayList blocks;
    final int position;
    final Module module;

    AudioItemClickListener(AudioBlockHolder holder, AudioModuleRenderer renderer, ArrayList blocks, int position, Module module) {
        this.holder = holder;
        this.renderer = renderer;
        this.blocks = blocks;
        this.position = position;
        this.module = module;
    }

    @Override
    public void onClick(View v) {
        // The intent's component is resolved against the application context, but the service is
        // started through the holder's context.
        Intent intent = new Intent(this.holder.context.getApplicationContext(),
                MediaPlayerService.class);

        // The full list goes with the position rather than the single block.
        intent.putParcelableArrayListExtra("media_player_info_blocks",
                this.blocks);
        intent.putExtra("media_player_info_position", this.position);
        intent.putExtra("media_player_info_allow_loudspeaker",
                this.module.allowSpeaker());
        intent.putExtra("media_player_info_entity_name",
                this.module.getParent().getName());
        intent.setAction("action_play_fresh");

        this.holder.context.startService(intent);
    }
}
