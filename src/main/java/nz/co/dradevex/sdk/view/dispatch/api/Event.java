package nz.co.dradevex.sdk.view.dispatch.api;

/**
 * Marker interface for events posted on the main thread.
 */
public interface Event {
}
