package nz.co.rallavo.library.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;
import android.view.ViewAnimationUtils;

/**
 * Circular reveal and exit of a view from its centre. Made by ViewUtils.materialDesignHelper().
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class MaterialHelper {

    MaterialHelper() {
    }

    /**
     * Shows the view, growing a circle from its centre.
     */
    public void createCircularReveal(View view) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2,
                0, radius(view));
        view.setVisibility(View.VISIBLE);
        animator.start();
    }

    /**
     * Hides the view, shrinking a circle to its centre; the listener hears the end.
     */
    public void createCircularExit(final View view, Animator.AnimatorListener listener) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view, view.getWidth() / 2, view.getHeight() / 2,
                radius(view), 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.addListener(listener);
        animator.start();
    }

    private static float radius(View view) {
        return (float) Math.hypot(view.getWidth() / 2, view.getHeight() / 2);
    }
}
