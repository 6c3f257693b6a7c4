/*
 * Click listener set on the no-connection container; it keeps its holder and renderer, but a click
 * changes nothing.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class NoConnectionClickListener implements View.OnClickListener {

    final NoConnectionViewHolder holder;
    final NoConnectionModuleRenderer renderer;

    NoConnectionClickListener(NoConnectionViewHolder holder, NoConnectionModuleRenderer renderer){
        this.holder = holder;
        this.renderer = renderer;
    }

    @Override
    public void onClick(View v){
        // Do nothing
    }
}
