package nz.co.dradevex.sdk.view.dispatch;

import de.greenrobot.event.EventBus;

import nz.co.dradevex.sdk.view.dispatch.api.Event;

class DispatchEventTask implements Runnable {

    final MainThreadDispatcher dispatcher;

    final Event event;

    DispatchEventTask(MainThreadDispatcher dispatcher, Event event) {
        this.dispatcher = dispatcher;
        this.event = event;
    }

    @Override
    public void run() {
        // Runs when the poster executes this task; forwards the event exactly as captured.
        EventBus.getDefault().register(event);
    }
}
