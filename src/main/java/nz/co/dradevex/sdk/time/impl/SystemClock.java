/*
 * Clock implementation that returns System.currentTimeMillis(), in milliseconds since the Unix
 * epoch.
 */
package nz.co.dradevex.sdk.time.impl;

import nz.co.dradevex.sdk.time.api.Clock;

public final class SystemClock implements Clock {
    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
