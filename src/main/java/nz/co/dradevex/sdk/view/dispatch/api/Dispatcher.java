package nz.co.dradevex.sdk.view.dispatch.api;

/**
 * Registers subscribers with the event bus and posts items to it, on the main thread.
 */
public interface Dispatcher {

    /**
     * Takes a NamedItem, such as a FragmentScreen, for delivery on the main thread.
     */
    void post(NamedItem item);

    void register(Subscriber subscriber);

    void unregister(Subscriber subscriber);
}
