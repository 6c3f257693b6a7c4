/*
 * Collects the AppGraph that HomeComponentImpl takes its dependencies from. setLibraryComponent
 * must run before build, which refuses to create a component otherwise.
 */
package nz.co.dradevex.thebroad.framework.injection;

import nz.co.dradevex.sdk.core.di.component.AppGraph;

public final class HomeComponentBuilder {
  AppGraph libraryComponent;

  HomeComponentBuilder() {
  }

  /**
   * Set the given depended-on component. This method is required.
   */
  public HomeComponentBuilder setLibraryComponent(
      AppGraph libraryComponent) {
    // Rejecting null here makes a null graph fail at this call instead of later at build.
    if (libraryComponent == null) {
      throw new NullPointerException("libraryComponent");
    }
    this.libraryComponent = libraryComponent;
    return this;
  }

  public HomeComponent build() {
    if (libraryComponent == null) {
      throw new IllegalStateException("libraryComponent must be set");
    }
    return new HomeComponentImpl(this);
  }
}
