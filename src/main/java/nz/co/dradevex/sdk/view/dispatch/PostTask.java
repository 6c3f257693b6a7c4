/*
 * Runnable that the dispatcher posts. When the poster runs it, the item is delivered to the
 * default EventBus.
 */
package nz.co.dradevex.sdk.view.dispatch;

import de.greenrobot.event.EventBus;

import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;

class PostTask implements Runnable {

    final MainThreadDispatcher dispatcher;

    final NamedItem item;

    PostTask(MainThreadDispatcher dispatcher, NamedItem item) {
        this.dispatcher = dispatcher;
        this.item = item;
    }

    @Override
    public void run() {
        // Posts to the process-wide default EventBus, so every subscriber registered there for
        // this item's type receives it.
        EventBus.getDefault().post(item);
    }
}
