/*
 * Keeps the video module's holder and renderer; a tap on its view changes nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class VideoShowMoreClickListener implements View.OnClickListener {
    final VideoViewHolder holder;
    final VideoModuleRenderer renderer;

    VideoShowMoreClickListener(VideoViewHolder holder, VideoModuleRenderer renderer) {
        this.holder = holder;
        this.renderer = renderer;
    }

    @Override
    public void onClick(View v) {
    }
}
