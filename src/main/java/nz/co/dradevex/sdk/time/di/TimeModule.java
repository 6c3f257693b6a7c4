/*
 * Provides a Clock backed by the system time, creating a new SystemClock on each call.
 */
package nz.co.dradevex.sdk.time.di;

import nz.co.dradevex.sdk.time.impl.SystemClock;
import nz.co.dradevex.sdk.time.api.Clock;

public class TimeModule {
    public Clock provideClock() {
        return new SystemClock();
    }
}
