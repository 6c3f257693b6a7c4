/*
 * Keeps the audio module's holder and renderer, but a tap on its view is taken and changes
 * nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class AudioShowMoreClickListener implements View.OnClickListener {
    final AudioModuleViewHolder holder;
    final AudioModuleRenderer renderer;

    AudioShowMoreClickListener(AudioModuleViewHolder holder, AudioModuleRenderer renderer) {
        this.holder = holder;
        this.renderer = renderer;
    }

    @Override
    public void onClick(View v) {

    }
}
