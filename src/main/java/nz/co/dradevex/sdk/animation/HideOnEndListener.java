package nz.co.dradevex.sdk.animation;

import android.view.View;
import android.view.animation.Animation;

/**
 * Simple AnimationListener that hides a view when the animation has ended.
 */
public class HideOnEndListener implements Animation.AnimationListener {

    View view;

    public HideOnEndListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // Don't need an implementation.
    }

    @Override
    public void onAnimationEnd(Animation animation) {
       view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        // Don't need an implementation.
    }
}
