package nz.co.dradevex.sdk.utils.graphics;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.View;

import nz.co.dradevex.sdk.utils.image.BitmapCallback;

/**
 * Snapshots views and blurs bitmaps. The blur runs on a background thread on a copy of the
 * bitmap, and the result is handed to the callback on the main thread.
 */
public final class BitmapBlur {

    /**
     * Draws the laid-out view into a new bitmap of its size.
     */
    public static Bitmap createBitmap(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Box-blurs a copy of the bitmap with the given radius in pixels; the given bitmap is left
     * unchanged.
     */
    public static void blur(Context context, Bitmap bitmap, BitmapCallback callback, int radius) {
        new Thread(new BlurTask(new Handler(context.getMainLooper()), bitmap, callback, radius)).start();
    }

    /**
     * Blurs each row of in and writes it as a column of out, so two passes blur both ways and
     * turn the image back the right way round. Every pixel becomes the mean of the 2 * radius + 1
     * pixels around it, the edge pixels standing in past the edges.
     */
    static void blurRowsIntoColumns(int[] in, int[] out, int width, int height, int radius) {
        int window = 2 * radius + 1;
        for (int y = 0; y < height; y++) {
            int row = y * width;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                int p = in[row + Math.min(Math.max(i, 0), width - 1)];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int x = 0; x < width; x++) {
                out[x * height + y] = ((a / window) << 24) | ((r / window) << 16) | ((g / window) << 8) | (b / window);
                int added = in[row + Math.min(x + radius + 1, width - 1)];
                int removed = in[row + Math.max(x - radius, 0)];
                a += (added >>> 24) - (removed >>> 24);
                r += ((added >> 16) & 0xff) - ((removed >> 16) & 0xff);
                g += ((added >> 8) & 0xff) - ((removed >> 8) & 0xff);
                b += (added & 0xff) - (removed & 0xff);
            }
        }
    }

    static final class BlurTask implements Runnable {
        final Handler mainHandler;
        final Bitmap source;
        final BitmapCallback callback;
        final int radius;

        BlurTask(Handler mainHandler, Bitmap source, BitmapCallback callback, int radius) {
            this.mainHandler = mainHandler;
            this.source = source;
            this.callback = callback;
            this.radius = radius;
        }

        @Override
        public void run() {
            Bitmap blurred = source.copy(Bitmap.Config.ARGB_8888, true);
            int width = blurred.getWidth();
            int height = blurred.getHeight();
            int[] pixels = new int[width * height];
            int[] turned = new int[width * height];
            blurred.getPixels(pixels, 0, width, 0, 0, width, height);
            blurRowsIntoColumns(pixels, turned, width, height, radius);
            blurRowsIntoColumns(turned, pixels, height, width, radius);
            blurred.setPixels(pixels, 0, width, 0, 0, width, height);
            mainHandler.post(new DeliverTask(callback, blurred));
        }
    }

    static final class DeliverTask implements Runnable {
        final BitmapCallback callback;
        final Bitmap bitmap;

        DeliverTask(BitmapCallback callback, Bitmap bitmap) {
            this.callback = callback;
            this.bitmap = bitmap;
        }

        @Override
        public void run() {
            callback.onBitmapLoaded(bitmap);
        }
    }
}
