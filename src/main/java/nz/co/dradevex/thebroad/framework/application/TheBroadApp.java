/*
 * Application class that keeps a static reference to itself and builds the home dependency
 * component when it is created. The static getter and the service start and stop helpers all read
 * that reference, so they work only after onCreate has run.
 */
package nz.co.dradevex.thebroad.framework.application;

import android.app.Activity;
import android.content.Intent;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.thebroad.features.home.ui.HomeActivity;
import nz.co.dradevex.thebroad.framework.injection.HomeComponent;
import nz.co.dradevex.thebroad.framework.injection.HomeComponentImpl;
import nz.co.dradevex.thebroad.rallaVo.TriceService;

public class TheBroadApp extends BaseApplication {

    private HomeComponent component;

    private static TheBroadApp instance;

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        // The library component from the base application becomes the parent of the home
        // component.
        component = HomeComponentImpl.builder()
                .setLibraryComponent(getComponent())
                .build();
    }

    @Override
    public Class<? extends Activity> getMainActivityClass() {
        // Main activity reported to the base application.
        return HomeActivity.class;
    }

    public static HomeComponent getHomeComponent() {
        return instance.component;
    }

    public static void startTriceService() {
        Intent intent = new Intent(instance, TriceService.class);
        instance.startService(intent);
    }

    public static void stopTriceService() {
        Intent intent = new Intent(instance, TriceService.class);
        instance.stopService(intent);
    }

}
