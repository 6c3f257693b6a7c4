package nz.co.dradevex.sdk.view.dispatch.api;

/**
 * Marker interface for objects registered with the event bus, whose onEvent methods receive
 * what is posted.
 */
public interface Subscriber {
}
