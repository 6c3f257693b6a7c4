/*
 * One-shot layout listener: on the first global layout after registration it runs the header
 * reveal with the parent's animate flag. It then removes itself from the reveal view's observer,
 * the same observer it was added to.
 */
package nz.co.dradevex.sdk.activities;

import android.view.ViewTreeObserver;

class ImageLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    final ImageLoadListener parent;

    ImageLayoutListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onGlobalLayout() {
        //perform the reveal animation
        parent.activity.animateHeaderReveal(parent.animate);

        //then clean up listener
        parent.activity.revealView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }
}
