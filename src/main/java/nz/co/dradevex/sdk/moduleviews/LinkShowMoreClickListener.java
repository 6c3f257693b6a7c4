/*
 * Holds the link card's holder and delegate for the show-more area's listener.
 * ModuleLinkViewHolder hides that area when it is built.
 */
package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class LinkShowMoreClickListener implements View.OnClickListener {

    final ModuleLinkViewHolder holder;
    final ModuleLinkDelegate delegate;

    LinkShowMoreClickListener(ModuleLinkViewHolder holder, ModuleLinkDelegate delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    @Override
    public void onClick(View v) {
    }
}
