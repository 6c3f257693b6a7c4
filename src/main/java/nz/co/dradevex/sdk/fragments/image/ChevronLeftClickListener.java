/*
 * Click handler for the left chevron that asks the fragment's host activity, through its
 * ImageNavigator listener, to show the previous image.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.view.View;

class ChevronLeftClickListener implements View.OnClickListener {

    final ImageDetailFragment fragment;

    ChevronLeftClickListener(ImageDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listener.showPreviousImage();
    }
}
