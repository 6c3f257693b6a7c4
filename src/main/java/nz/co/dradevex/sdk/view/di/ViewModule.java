/*
 * Builds the Dispatcher by wrapping the given MainThreadPoster in a MainThreadDispatcher.
 */
package nz.co.dradevex.sdk.view.di;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.view.dispatch.MainThreadDispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

public class ViewModule {
    /**
     * Returns a new dispatcher on each call.
     */
    public Dispatcher provideDispatcher(MainThreadPoster scheduler) {
        return new MainThreadDispatcher(scheduler);
    }
}
