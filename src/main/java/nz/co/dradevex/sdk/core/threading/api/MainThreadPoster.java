package nz.co.dradevex.sdk.core.threading.api;

/**
 * Posts work to the main thread.
 */
public interface MainThreadPoster {
    /**
     * The runnable runs on the UI thread, so it should be short.
     */
    void post(Runnable runnable);
}
