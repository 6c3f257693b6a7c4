package nz.co.dradevex.sdk.activities;

import android.annotation.TargetApi;
import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * Gives an elevated view of ParallaxHeaderActivity, such as the round FAB, an oval outline, which
 * casts its shadow and clips its content.
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
class ClipOutlineProvider extends ViewOutlineProvider {

    final ParallaxHeaderActivity activity;

    ClipOutlineProvider(ParallaxHeaderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setOval(0, 0, view.getWidth(), view.getHeight());
    }
}
