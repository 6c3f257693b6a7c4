package nz.co.rallavo.library.image;

import android.graphics.Bitmap;
import android.util.LruCache;

import com.android.volley.toolbox.ImageLoader;

import nz.co.rallavo.library.network.RequestManager;

/**
 * Loads images through the library's request queue and keeps the last ones in memory.
 */
public class ImageManager {

    /**
     * The memory cache holds at most this many images.
     */
    private static final int CACHE_SIZE = 20;

    private static ImageManager sInstance;

    private final ImageLoader mImageLoader;

    private ImageManager() {
        final LruCache<String, Bitmap> cache = new LruCache<>(CACHE_SIZE);
        mImageLoader = new ImageLoader(RequestManager.getInstance().getRequestQueue(), new ImageLoader.ImageCache() {
            @Override
            public Bitmap getBitmap(String url) {
                return cache.get(url);
            }

            @Override
            public void putBitmap(String url, Bitmap bitmap) {
                cache.put(url, bitmap);
            }
        });
    }

    /**
     * Needs the RequestManager initialized first.
     */
    public static synchronized ImageManager getInstance() {
        if (sInstance == null) {
            sInstance = new ImageManager();
        }
        return sInstance;
    }

    public ImageLoader getImageLoader() {
        return mImageLoader;
    }
}
