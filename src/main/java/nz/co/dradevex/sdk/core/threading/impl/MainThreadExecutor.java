/*
 * Runs posted Runnables on the main thread through a Handler built on the Context's main Looper.
 */
package nz.co.dradevex.sdk.core.threading.impl;

import android.content.Context;
import android.os.Handler;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

public final class MainThreadExecutor implements MainThreadPoster {
    private final Context context;

    public MainThreadExecutor(Context context) {
        this.context = context;

    }

    @Override
    public void post(Runnable runnable) {
        // Posting only queues the runnable, so it runs later even when post is called from the
        // main thread.
        new Handler(context.getMainLooper()).post(runnable);
    }
}
