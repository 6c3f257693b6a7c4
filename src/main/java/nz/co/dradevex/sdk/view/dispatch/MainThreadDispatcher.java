package nz.co.dradevex.sdk.view.dispatch;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.Event;
import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;

/**
 * Every method, including dispatchEvent, only wraps its argument in a task and hands it to the
 * poster. When the task runs depends on the poster.
 */
public final class MainThreadDispatcher implements Dispatcher {

    private final MainThreadPoster scheduler;

    public MainThreadDispatcher(MainThreadPoster scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void dispatchEvent(Event event) {
        scheduler.post(new DispatchEventTask(this, event));
    }

    @Override
    public void postEvent(Event event) {
        scheduler.post(new PostEventTask(this, event));
    }

    @Override
    public void dispatchItem(NamedItem item) {
        scheduler.post(new DispatchItemTask(this, item));
    }

}
