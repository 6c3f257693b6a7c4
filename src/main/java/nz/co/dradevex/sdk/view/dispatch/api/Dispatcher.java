package nz.co.dradevex.sdk.view.dispatch.api;

/**
 * Dispatches an event immediately or later on the main thread.
 */
public interface Dispatcher {

    /**
     * Takes a NamedItem, such as a FragmentScreen, for delivery on the main thread.
     */
    void dispatchItem(NamedItem item);

    void dispatchEvent(Event event);

    void postEvent(Event event);
}
