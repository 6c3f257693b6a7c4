/*
 * Supplies the application-wide Context and builds the main-thread poster from a Context. The
 * factory in this package calls provideMainThreadPoster with a Context supplied by its own
 * provider.
 */
package nz.co.dradevex.sdk.context.di;

import android.app.Application;
import android.content.Context;

import nz.co.dradevex.sdk.core.threading.impl.MainThreadExecutor;
import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;

public final class ContextModule {

    private final Context context;

    public ContextModule(Application application) {
        // Keeps the application context rather than the Application object passed in, so the
        // stored Context lives as long as the process.
        this.context = application.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }

    /**
     * Uses the Context argument, not the stored field, and returns a new MainThreadExecutor on
     * every call.
     */
    public MainThreadPoster provideMainThreadPoster(Context context) {
        return new MainThreadExecutor(context);
    }

}
