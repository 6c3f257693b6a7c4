/*
 * Opens the tapped video block according to its video type, once ClickGuard allows the click.
 * "youtube" goes to YoutubeActivity with the URL and report link. "vimeo" sends an ACTION_VIEW
 * intent for the URL to any app that can handle it. "upload" opens VideoPlayerActivity with every
 * block of the module and the tapped index. Any other type does nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import nz.co.dradevex.sdk.activities.VideoPlayerActivity;
import nz.co.dradevex.sdk.activities.YoutubeActivity;
import nz.co.dradevex.sdk.models.module.Module;
import nz.co.dradevex.sdk.models.module.ModuleBlock;
import nz.co.dradevex.sdk.util.ClickGuard;

class VideoBlockClickListener implements View.OnClickListener {
    final VideoBlockHolder holder;
    final VideoModuleRenderer renderer;
    final ModuleBlock block;
    final Module module;
    final int index;

    VideoBlockClickListener(VideoBlockHolder holder, VideoModuleRenderer renderer, ModuleBlock block, Module module, int index) {
        this.holder = holder;
        this.renderer = renderer;
        this.block = block;
        this.module = module;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        if (ClickGuard.isClickAllowed()) {
            // The renderer's hook runs before any branch, even when no activity ends up started.
            holder.renderer.onAttachContext(holder.context);
            // equals is called on the type itself, so a null video type throws
            // NullPointerException.
            if (block.getVideoType().equals("youtube")) {
                Intent intent = new Intent(holder.context, YoutubeActivity.class);
                intent.putExtra("url", block.getVideoUrl());
                intent.putExtra("report_link", block.getViewReportLink());
                holder.context.startActivity(intent);
            } else if (block.getVideoType().equals("vimeo")) {
                // An implicit intent. When no installed app can view the URI,
                // ActivityNotFoundException is caught and logged, and the tap has no visible
                // effect.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(block.getVideoUrl()));

                try {
                    holder.context.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Log.e(VideoModuleRenderer.TAG, "Couldn't find activity to view this video");
                }
            } else if (block.getVideoType().equals("upload")) {
                Intent intent = new Intent(holder.context, VideoPlayerActivity.class);
                // The index refers to the module's block list as it stood when the rows were
                // built, after any filtering to uploads, so it lines up with the list sent here.
                intent.putParcelableArrayListExtra("video_blocks", module.getBlocks());
                intent.putExtra("current", index);
                holder.context.startActivity(intent);
            }
        }
    }
}
