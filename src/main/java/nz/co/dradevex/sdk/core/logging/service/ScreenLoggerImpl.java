/*
 * Implements ScreenLogger by ignoring every call, so no message is ever written anywhere.
 */
package nz.co.dradevex.sdk.core.logging.service;

import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;

public class ScreenLoggerImpl implements ScreenLogger {
    @Override
    public void log(Object o, String s) {
        /* no-op */
    }
}
