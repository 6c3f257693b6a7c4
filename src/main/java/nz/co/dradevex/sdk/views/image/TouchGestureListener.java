/*
 * Turns the gestures a GestureDetector reports on a TouchImageView into that view's actions: a
 * confirmed single tap becomes performClick, a double tap becomes toggleZoom at the tap, and a
 * drag becomes panBy only while zoomed past the fit.
 */
package nz.co.dradevex.sdk.views.image;

import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * Single tap clicks the view, double tap toggles the zoom, and a drag pans a zoomed image.
 */
class TouchGestureListener extends GestureDetector.SimpleOnGestureListener {

    final TouchImageView imageView;

    TouchGestureListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        return imageView.performClick();
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        imageView.toggleZoom(e.getX(), e.getY());
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        if (imageView.getZoom() > 1f) {
            // distanceX and distanceY are the old position minus the new one, so they are negated
            // to move the image with the finger; a finger moving 10 px right gives distanceX -10
            // and panBy(10, ...).
            imageView.panBy(-distanceX, -distanceY);
        }
        return true;
    }
}
