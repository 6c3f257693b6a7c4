package nz.co.dradevex.sdk.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Simple AnimationListener that shows a view when the animation starts.
 */
public class VisibilityOnStartListener implements Animation.AnimationListener {

    View view;

    public VisibilityOnStartListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Don't need an implementation.
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Don't need an implementation.
    }
}
