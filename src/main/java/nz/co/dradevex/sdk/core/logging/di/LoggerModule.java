/*
 * Supplies the ScreenLogger binding; each createLogger call returns a new logger that discards
 * every message.
 */
package nz.co.dradevex.sdk.core.logging.di;

import nz.co.dradevex.sdk.core.logging.service.ScreenLoggerImpl;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;

public class LoggerModule {

    public ScreenLogger createLogger() {
        return new ScreenLoggerImpl();
    }
}
