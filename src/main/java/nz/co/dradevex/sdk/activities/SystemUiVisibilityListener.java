package nz.co.dradevex.sdk.activities;

import android.view.View;

import nz.co.dradevex.sdk.utils.DimensionUtils;

/**
 * Keeps the toolbar in step with the low-profile system UI flag.
 */
class SystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {

    final ModuleImageFullScreenActivity activity;

    SystemUiVisibilityListener(ModuleImageFullScreenActivity activity) {
        this.activity = activity;
    }

    @Override public void onSystemUiVisibilityChange(int visibility) {

        //
        // If the system visibility flag contains SYSTEM_UI_FLAG_LOW_PROFILE then we fade
        // out the toolbar, otherwise we fade it back in.
        //

        if((visibility & View.SYSTEM_UI_FLAG_LOW_PROFILE) != 0) {
            DimensionUtils.fadeOut(activity.toolbar, 300, 0).start();
        }
        else {
            // Any change without the low-profile bit fades the toolbar in, even if it is already
            // showing.
            DimensionUtils.fadeIn(activity.toolbar, 300, 0).start();
        }
    }
}
