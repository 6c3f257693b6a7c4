package nz.co.dradevex.sdk.core.logging.service.api;

/**
 * NetworkClient and RequestCallback pass themselves as the caller.
 */
public interface ScreenLogger {

    /**
     * Logs the given message.
     * @param caller The object that is logging (useful to add caller specific log messages).
     * @param message The message to be logged.
     */
    void log(Object caller, String message);
}
