/*
 * Crops a Glide bitmap to a circle. transform ignores the requested output size and cuts a centred
 * square from the source, with a side equal to the shorter dimension. It then paints that square
 * as a filled, antialiased circle on a square ARGB_8888 bitmap. That bitmap is taken from Glide's
 * pool when one is available and created otherwise.
 */
package nz.co.dradevex.sdk.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * A Glide transformation to crop images to circles.
 */
public class CircleCropTransformation extends BitmapTransformation {
    public CircleCropTransformation(Context context) {
        super(context);
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return cropToCircle(pool, toTransform);
    }

    /**
     * A null source yields null. For a 300x200 source, size is 200, x is 50 and y is 0, so the
     * middle 200x200 region is kept.
     */
    private static Bitmap cropToCircle(BitmapPool pool, Bitmap src) {
        if (src == null) {
            return null;
        }

        int size = Math.min(src.getWidth(), src.getHeight());

        int x = (src.getWidth() - size) / 2;
        int y = (src.getHeight() - size) / 2;

        Bitmap squared = Bitmap.createBitmap(src, x, y, size, size);

        // Reusing a pooled bitmap avoids a new allocation. A new bitmap is made only when the pool
        // has none of this size and config.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        // r is both the centre and the radius. For size 200 the circle sits at (100,100) with
        // radius 100 and touches all four edges.
        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);

        return result;
    }

    @Override
    public String getId() {
        // Every instance returns the same id, so Glide treats all circle crops as the same
        // transformation when building cache keys.
        return getClass().getName();
    }
}
