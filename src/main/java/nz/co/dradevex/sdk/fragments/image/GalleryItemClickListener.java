/*
 * Opens the full-screen image activity when a gallery item is tapped. It passes the fragment's
 * whole block list and the tapped position as intent extras, so the activity can start on that
 * image.
 */
package nz.co.dradevex.sdk.fragments.image;

import android.app.ActivityOptions;
import android.content.Intent;
import android.view.View;

import nz.co.dradevex.sdk.activities.ModuleImageFullScreenActivity;
import nz.co.dradevex.sdk.adapter.OnItemClickListener;
import nz.co.dradevex.sdk.utils.DeviceUtils;

class GalleryItemClickListener implements OnItemClickListener {

    final ImageGalleryFragment fragment;

    GalleryItemClickListener(ImageGalleryFragment imageGalleryFragment) {
        fragment = imageGalleryFragment;
    }

    @Override
    public void onItemClick(View v, final int position) {


        Intent intent = new Intent(fragment.getActivity(),
                ModuleImageFullScreenActivity.class);

        // The list is read from the fragment field at click time, so it is whatever onViewCreated
        // loaded from the arguments.
        intent.putExtra("module_block_array_list",
                fragment.blocks);

        intent.putExtra(
                "selected_image_position",
                position);

        // add a scale-up animation when supported
        if (DeviceUtils
                .supportsActivityOptions()) {

            // The scale-up starts from the tapped view's own bounds: origin 0,0 relative to the
            // view, with its width and height, so a 300x200 cell grows out of that rectangle.
            ActivityOptions options = ActivityOptions
                    .makeScaleUpAnimation(
                            v, 0, 0, v.getWidth(), v.getHeight());

            fragment.getActivity()
                    .startActivity(
                            intent,
                            options
                                    .toBundle());
        } else {
            fragment.getActivity()
                    .startActivity(intent);
        }
    }
}
