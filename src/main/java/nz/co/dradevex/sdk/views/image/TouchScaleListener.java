package nz.co.dradevex.sdk.views.image;

import android.view.ScaleGestureDetector;

/**
 * Turns a pinch into a zoom of the image around the fingers' focus.
 */
class TouchScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

    final TouchImageView imageView;

    TouchScaleListener(TouchImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        imageView.zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
        return true;
    }
}
