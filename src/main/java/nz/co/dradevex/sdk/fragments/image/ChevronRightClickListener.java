/*
 * Click handler for the right chevron that forwards each click to the fragment's ImageNavigator
 * listener so the next image is shown.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.view.View;

class ChevronRightClickListener implements View.OnClickListener{
    final ImageDetailFragment fragment;

    ChevronRightClickListener(ImageDetailFragment imageDetailFragment) {
        this.fragment = imageDetailFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showNextImage();
    }
}
