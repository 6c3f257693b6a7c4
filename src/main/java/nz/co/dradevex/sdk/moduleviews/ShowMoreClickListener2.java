package nz.co.dradevex.sdk.moduleviews;

import android.view.View;

class ShowMoreClickListener2 implements View.OnClickListener {

    final ModuleLinkViewHolder holder;
    final ModuleLinkDelegate delegate;

    ShowMoreClickListener2(ModuleLinkViewHolder holder, ModuleLinkDelegate delegate) {
        this.holder = holder;
        this.delegate = delegate;
    }

    /**
     * A click changes nothing; holder and delegate are only stored.
     */
    @Override
    public void onClick(View v) {
    }
}
