package nz.co.dradevex.sdk.views.image;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView for full-screen images: the image is fitted whole into the view, pinch zooms it,
 * a double tap zooms in at the tapped point or back out to the fit, and a zoomed image is panned
 * by dragging, never past its edges. A single tap is a click.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_ZOOM = 4f;
    private static final float DOUBLE_TAP_ZOOM = 2.5f;

    /**
     * Null while ImageView's own constructor runs, which may already set a drawable.
     */
    private Matrix imageMatrix;
    private final RectF imageBounds = new RectF();
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    /**
     * The zoom over the fitted image: 1 shows the whole image.
     */
    private float zoom = 1f;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TouchImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        imageMatrix = new Matrix();
        scaleDetector = new ScaleGestureDetector(context, new TouchScaleListener(this));
        gestureDetector = new GestureDetector(context, new TouchGestureListener(this));
        setScaleType(ScaleType.MATRIX);
        fitImage();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fitImage();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fitImage();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // A pinch belongs to the image, not to a pager or list around it.
        if (scaleDetector.isInProgress() && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    /**
     * A pager asks this before it turns the page: a zoomed image that still has hidden parts on
     * that side pans first.
     */
    @Override
    public boolean canScrollHorizontally(int direction) {
        if (zoom <= 1f || !mapImageBounds()) {
            return false;
        }
        if (direction < 0) {
            return imageBounds.left < -1f;
        }
        return imageBounds.right > getWidth() + 1f;
    }

    /**
     * Scales the whole image into the view and centres it.
     */
    private void fitImage() {
        Drawable drawable = getDrawable();
        if (imageMatrix == null || drawable == null || getWidth() == 0 || getHeight() == 0
                || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return;
        }
        float imageWidth = drawable.getIntrinsicWidth();
        float imageHeight = drawable.getIntrinsicHeight();
        float scale = Math.min(getWidth() / imageWidth, getHeight() / imageHeight);
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - imageWidth * scale) / 2f, (getHeight() - imageHeight * scale) / 2f);
        zoom = 1f;
        setImageMatrix(imageMatrix);
    }

    float getZoom() {
        return zoom;
    }

    /**
     * Zooms by factor around the focus point, held between the fit and MAX_ZOOM times it.
     */
    void zoomBy(float factor, float focusX, float focusY) {
        if (getDrawable() == null) {
            return;
        }
        float newZoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * factor));
        float appliedFactor = newZoom / zoom;
        zoom = newZoom;
        imageMatrix.postScale(appliedFactor, appliedFactor, focusX, focusY);
        keepInView();
    }

    /**
     * A double tap zooms in to DOUBLE_TAP_ZOOM at the tapped point, or back to the fit when zoomed.
     */
    void toggleZoom(float focusX, float focusY) {
        if (zoom > 1f) {
            zoomBy(1f / zoom, focusX, focusY);
        } else {
            zoomBy(DOUBLE_TAP_ZOOM, focusX, focusY);
        }
    }

    void panBy(float dx, float dy) {
        if (getDrawable() == null) {
            return;
        }
        imageMatrix.postTranslate(dx, dy);
        keepInView();
    }

    /**
     * An image smaller than the view on a side is centred on it; a larger one may not leave a gap
     * at its edges.
     */
    private void keepInView() {
        if (!mapImageBounds()) {
            return;
        }
        imageMatrix.postTranslate(correction(imageBounds.left, imageBounds.right, getWidth()),
                correction(imageBounds.top, imageBounds.bottom, getHeight()));
        setImageMatrix(imageMatrix);
    }

    private static float correction(float start, float end, float viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            return (viewSize - size) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < viewSize) {
            return viewSize - end;
        }
        return 0;
    }

    /**
     * Puts the image's on-screen rectangle in imageBounds; false when there is no image.
     */
    private boolean mapImageBounds() {
        Drawable drawable = getDrawable();
        if (imageMatrix == null || drawable == null) {
            return false;
        }
        imageBounds.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        imageMatrix.mapRect(imageBounds);
        return true;
    }
}
