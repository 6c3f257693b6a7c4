/*
 * Adapts TimeModule.provideClock to Dagger's Factory interface. Each get() asks the module for a
 * Clock and rejects a null result with a NullPointerException.
 */
package nz.co.dradevex.sdk.time.di;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.time.api.Clock;

/**
 * Factory for provideClock() in {@link TimeModule}.
 */
public final class ProvideClockFactory implements Factory<Clock> {
    private final TimeModule module;

    public ProvideClockFactory(TimeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Clock get() {
        // TimeModule returns a new SystemClock on every call.
        Clock clock = module.provideClock();
        if (clock == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return clock;
    }

    public static Factory<Clock> create(TimeModule module) {
        return new ProvideClockFactory(module);
    }
}
