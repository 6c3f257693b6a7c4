package nz.co.dradevex.sdk.fragments.image;

import android.view.View;

class ChevronRightClickListener implements View.OnClickListener{
    final ImageDetailFragment fragment;

    ChevronRightClickListener(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void onClick(View v) {
        // The right chevron calls the host's onHide through the Visibility listener.
        fragment.listener.onHide();
    }
}
