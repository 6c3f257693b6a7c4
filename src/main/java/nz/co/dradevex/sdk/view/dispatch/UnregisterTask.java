/*
 * Wraps removing one subscriber from the default EventBus as a Runnable, so the removal happens
 * only when and where the task is run, not when it is built.
 */
package nz.co.dradevex.sdk.view.dispatch;

import de.greenrobot.event.EventBus;

import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;

class UnregisterTask implements Runnable {

    final MainThreadDispatcher dispatcher;

    final Subscriber subscriber;

    UnregisterTask(MainThreadDispatcher dispatcher, Subscriber subscriber) {
        this.dispatcher = dispatcher;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Differs from RegisterTask only in which method receives the subscriber.
        EventBus.getDefault().unregister(subscriber);
    }
}
