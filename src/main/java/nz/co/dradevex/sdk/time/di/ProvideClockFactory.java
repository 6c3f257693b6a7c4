package nz.co.dradevex.sdk.time.di;

import nz.co.dradevex.sdk.time.api.Clock;

/**
 * Factory for provideClock() in {@link TimeModule}.
 */
public final class ProvideClockFactory implements a.a.a_2 {
    private final TimeModule module;

    public ProvideClockFactory(TimeModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Object a() {
        return get();
    }

    /**
     * Asks the module on every call, so callers get whatever instance it returns. A null result
     * throws here instead of being handed on.
     */
    public Clock get() {
        Clock clock = module.provideClock();
        if (clock == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return clock;
    }

    public static a.a.a_2<Clock> create(TimeModule module) {
        return new ProvideClockFactory(module);
    }
}
