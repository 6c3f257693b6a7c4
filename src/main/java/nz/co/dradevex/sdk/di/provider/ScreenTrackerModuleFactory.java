/*
 * Supplies a ScreenTracker to a Dagger object graph by delegating to ScreenTrackerModule. The
 * constructor stores the module and four providers. Each call to get goes through
 * provideScreenTracker, which pulls a value from every provider and passes them to the module in
 * the order context, resource provider, screen logger, ticketing config. Nothing is cached here,
 * so whether the tracker is shared depends on how the graph wraps this factory. A null result from
 * the module becomes an immediate NullPointerException instead of being passed on.
 */
package nz.co.dradevex.sdk.di.provider;

import android.content.Context;

import dagger.internal.Factory;
import javax.inject.Provider;

import nz.co.dradevex.sdk.e.analytics.api.ScreenTracker;
import nz.co.dradevex.sdk.core.logging.service.api.ScreenLogger;
import nz.co.dradevex.sdk.core.resources.api.ResourceProvider;
import nz.co.dradevex.sdk.core.ticketing.provider.api.TicketingConfig;

public final class ScreenTrackerModuleFactory implements Factory<ScreenTracker> {
  private final ScreenTrackerModule module;
  private final Provider<Context> contextProvider;
  private final Provider<ResourceProvider> resourceProviderProvider;
  private final Provider<ScreenLogger> screenLoggerProvider;
  private final Provider<TicketingConfig> ticketingConfigProvider;

  public ScreenTrackerModuleFactory(
      ScreenTrackerModule module,
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<TicketingConfig> ticketingConfigProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null argument is stored and
    // fails later in provideScreenTracker.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert resourceProviderProvider != null;
    this.resourceProviderProvider = resourceProviderProvider;
    assert screenLoggerProvider != null;
    this.screenLoggerProvider = screenLoggerProvider;
    assert ticketingConfigProvider != null;
    this.ticketingConfigProvider = ticketingConfigProvider;
  }

  @Override
  public ScreenTracker get() {
    return provideScreenTracker();
  }

  /**
   * Each provider is called once per invocation, in argument order, so a scoped or side-effecting
   * provider runs before the module sees its value.
   */
  public ScreenTracker provideScreenTracker() {
    ScreenTracker provided = module.provideScreenTracker(
        contextProvider.get(),
        resourceProviderProvider.get(),
        screenLoggerProvider.get(),
        ticketingConfigProvider.get());
    // Enforces the non-null contract: a module that returns null fails here with a clear message,
    // not at some later use of the tracker.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point that builds a new factory on each call; it adds no checks beyond the
   * constructor's asserts.
   */
  public static Factory<ScreenTracker> create(
      ScreenTrackerModule module,
      Provider<Context> contextProvider,
      Provider<ResourceProvider> resourceProviderProvider,
      Provider<ScreenLogger> screenLoggerProvider,
      Provider<TicketingConfig> ticketingConfigProvider) {
    return new ScreenTrackerModuleFactory(
        module,
        contextProvider,
        resourceProviderProvider,
        screenLoggerProvider,
        ticketingConfigProvider);
  }
}
