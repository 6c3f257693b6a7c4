package nz.co.dradevex.sdk.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Simple Animator.AnimatorListener that hides a view when the animation has ended.
 */
public class HideOnEndAnimatorListener implements Animator.AnimatorListener {

    View view;

    public HideOnEndAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Don't need an implementation.
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Don't need an implementation.
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
        // Don't need an implementation.
    }
}
