package nz.co.dradevex.sdk.view.dispatch;

import nz.co.dradevex.sdk.core.threading.api.MainThreadPoster;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;
import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;
import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;

/**
 * Every method, including register, only wraps its argument in a task and hands it to the
 * poster. When the task runs depends on the poster.
 */
public final class MainThreadDispatcher implements Dispatcher {

    private final MainThreadPoster scheduler;

    public MainThreadDispatcher(MainThreadPoster scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public void register(Subscriber subscriber) {
        scheduler.post(new RegisterTask(this, subscriber));
    }

    @Override
    public void unregister(Subscriber subscriber) {
        scheduler.post(new UnregisterTask(this, subscriber));
    }

    @Override
    public void post(NamedItem item) {
        scheduler.post(new PostTask(this, item));
    }

}
