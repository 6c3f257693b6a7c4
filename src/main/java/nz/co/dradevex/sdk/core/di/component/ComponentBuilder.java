package nz.co.dradevex.sdk.core.di.component;

import nz.co.dradevex.sdk.di.provider.ScreenTrackerModule;
import nz.co.dradevex.sdk.core.color.di.ColorModule;
import nz.co.dradevex.sdk.context.di.ContextModule;
import nz.co.dradevex.sdk.view.di.ViewModule;
import nz.co.dradevex.sdk.font.di.TypefaceModule;
import nz.co.dradevex.sdk.location.factory.LocationProviderFactory;
import nz.co.dradevex.sdk.core.logging.di.LoggerModule;
import nz.co.dradevex.sdk.core.network.di.NetworkModule;
import nz.co.dradevex.sdk.core.prefs.factory.PreferenceStoreModule;
import nz.co.dradevex.sdk.core.resources.factory.ResourceModule;
import nz.co.dradevex.sdk.e.auth.di.AuthPresenterModule;
import nz.co.dradevex.sdk.core.ticketing.di.TicketingModule;
import nz.co.dradevex.sdk.time.di.TimeModule;

/**
 * Builder for AppComponent. Only the library module has to be supplied, through setLibraryModule.
 * build() fills every other null field with a new default instance and then hands this builder to
 * AppComponent, which reads the fields directly while it initializes. The fields are
 * package-private so AppComponent, in the same package, can read them.
 */
public final class ComponentBuilder {
    /**
     * Supplies the Context and the main thread poster. It has no default, so build() fails when it
     * is missing.
     */
    ContextModule libraryModule;
    NetworkModule networkModule;
    ResourceModule resourceModule;
    TicketingModule ticketingModule;
    PreferenceStoreModule preferenceStoreModule;
    AuthPresenterModule authPresenterModule;
    ViewModule viewModule;
    ScreenTrackerModule screenTrackerModule;
    ColorModule colorModule;
    LocationProviderFactory locationProviderFactory;
    TimeModule timeModule;
    LoggerModule loggerModule;
    TypefaceModule typefaceModule;

    /**
     * Package-private: obtain an instance through AppComponent.builder().
     */
    ComponentBuilder() {
    }

    /**
     * Example: a builder given only setLibraryModule(m) has its twelve other fields null, and
     * build() assigns a default to each one, so AppComponent never sees a null module. Without a
     * library module, build() throws IllegalStateException before it creates any default.
     */
    public AppGraph build() {
        if (libraryModule == null) {
            throw new IllegalStateException("daggerModuleLibrary must be set");
        }
        if (this.networkModule == null) {
            this.networkModule = new NetworkModule();
        }
        if (this.resourceModule == null) {
            this.resourceModule = new ResourceModule();
        }
        if (this.ticketingModule == null) {
            this.ticketingModule = new TicketingModule();
        }
        if (this.preferenceStoreModule == null) {
            this.preferenceStoreModule = new PreferenceStoreModule();
        }
        if (this.authPresenterModule == null) {
            this.authPresenterModule = new AuthPresenterModule();
        }
        if (this.viewModule == null) {
            this.viewModule = new ViewModule();
        }
        if (this.screenTrackerModule == null) {
            this.screenTrackerModule = new ScreenTrackerModule();
        }
        if (this.colorModule == null) {
            this.colorModule = new ColorModule();
        }
        if (this.locationProviderFactory == null) {
            this.locationProviderFactory = new LocationProviderFactory();
        }
        if (this.timeModule == null) {
            this.timeModule = new TimeModule();
        }
        if (this.loggerModule == null) {
            this.loggerModule = new LoggerModule();
        }
        if (this.typefaceModule == null) {
            this.typefaceModule = new TypefaceModule();
        }
        // Each call creates a new AppComponent, so two builds give separate graphs, each with its
        // own scoped instances.
        return new AppComponent(this);
    }

    /**
     * Rejects null up front, so build() can only fail on a missing module if this was never
     * called.
     */
    public ComponentBuilder setLibraryModule(ContextModule libraryModule) {
        if (libraryModule == null) {
            throw new NullPointerException("daggerModuleLibrary");
        }
        this.libraryModule = libraryModule;
        return this;
    }
}
