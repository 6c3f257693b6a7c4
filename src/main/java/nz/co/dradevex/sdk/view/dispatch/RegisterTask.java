/*
 * Wraps registering one subscriber with the default EventBus as a Runnable, so registration
 * happens on the thread that runs the task, not the one that builds it.
 */
package nz.co.dradevex.sdk.view.dispatch;

import de.greenrobot.event.EventBus;

import nz.co.dradevex.sdk.view.dispatch.api.Subscriber;

class RegisterTask implements Runnable {

    final MainThreadDispatcher dispatcher;

    final Subscriber subscriber;

    RegisterTask(MainThreadDispatcher dispatcher, Subscriber subscriber) {
        this.dispatcher = dispatcher;
        this.subscriber = subscriber;
    }

    @Override
    public void run() {
        // Runs when the poster executes this task.
        EventBus.getDefault().register(subscriber);
    }
}
