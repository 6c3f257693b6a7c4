/*
 * Wraps a LoggerModule as a dagger Factory: each get() call asks the module for a new ScreenLogger
 * and turns a null result into a NullPointerException.
 */
package nz.co.dradevex.sdk.core.logging.di;

import dagger.internal.Factory;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;

public final class LoggerModuleFactory implements Factory<ScreenLogger> {
    private final LoggerModule module;

    public LoggerModuleFactory(LoggerModule module) {
        // The assert runs only when assertions are enabled; without them a null module is stored
        // and fails at the first get().
        assert module != null;
        this.module = module;
    }

    @Override
    public ScreenLogger get() {
        return provideLogger();
    }

    public static Factory<ScreenLogger> create(LoggerModule module) {
        return new LoggerModuleFactory(module);
    }

    public ScreenLogger provideLogger() {
        ScreenLogger instance = module.createLogger();
        if (instance == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return instance;
    }
}
