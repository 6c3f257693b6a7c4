/*
 * Supplies the Clock to the home presenter by asking the AppGraph taken from the builder; a null
 * result becomes a NullPointerException instead of being injected.
 */
package nz.co.dradevex.thebroad.framework.injection;

import dagger.internal.Factory;

import nz.co.dradevex.sdk.core.di.component.AppGraph;
import nz.co.dradevex.sdk.time.api.Clock;

class ClockProvider implements Factory<Clock> {
  private final AppGraph libraryComponent;

  final HomeComponentImpl component;

  final HomeComponentBuilder builder;

  ClockProvider(
      HomeComponentImpl component,
      HomeComponentBuilder builder) {  
    this.component = component;
    this.builder = builder;
    // Captured when the provider is constructed, so setLibraryComponent must already have been
    // called; build enforces that.
    this.libraryComponent = builder.libraryComponent;
  }

  @Override
  public Clock get() {
    return provide();
  }

  public Clock provide() {
    Clock clock = libraryComponent.getClock();
    if (clock == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable component method");
    }
    return clock;
  }
}
