package nz.co.dradevex.sdk.view.dispatch;

import de.greenrobot.event.EventBus;

import nz.co.dradevex.sdk.view.dispatch.api.Event;

class PostEventTask implements Runnable {

    final MainThreadDispatcher dispatcher;

    final Event event;

    PostEventTask(MainThreadDispatcher dispatcher, Event event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        // Differs from DispatchEventTask only in which method receives the event.
        EventBus.getDefault().unregister(event);
    }
}
