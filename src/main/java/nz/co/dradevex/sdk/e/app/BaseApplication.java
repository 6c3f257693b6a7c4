package nz.co.dradevex.sdk.e.app;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.support.v7.app.AppCompatActivity;

import com.squareup.leakcanary.LeakCanary;
import com.squareup.leakcanary.RefWatcher;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import nz.co.dradevex.sdk.core.di.component.AppComponent;
import nz.co.dradevex.sdk.core.di.component.AppGraph;
import nz.co.dradevex.sdk.context.di.ContextModule;
import nz.co.rallavo.core.application.TriceApplication;

/**
 * Holds the process-wide instance, dependency graph and optional ref watcher. All three are
 * reached through static getters.
 */
public abstract class BaseApplication extends TriceApplication {

    private static BaseApplication instance;

    private static WeakReference<AppCompatActivity> currentActivity;

    private boolean enabled;

    private RefWatcher refWatcher;
    private AppGraph component;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before instance is assigned. Any failure inside it is swallowed, so start-up
        // continues.
        initSamsungClipboard();
        // The static getters read this field, so calling them before onCreate throws a
        // NullPointerException.
        instance = this;
        currentActivity = new WeakReference<>(null);
        component = createComponent();
        // If a subclass returns false here, the ref watcher stays null and getRefWatcher returns
        // null.
        if (shouldUseRefWatcher()) {
            refWatcher = LeakCanary.install(this);
        }
        // A crash on any thread opens the crash report screen with its stack trace.
        Thread.setDefaultUncaughtExceptionHandler(new CrashReportHandler(this));
    }

    protected AppGraph createComponent() {
        return AppComponent.builder()
                .setLibraryModule(new ContextModule(this))
                .build();
    }

    protected boolean shouldUseRefWatcher() {
        return true;
    }

    public static RefWatcher getRefWatcher() {
        return instance.refWatcher;
    }

    public static AppGraph getComponent() {
        return instance.component;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public static BaseApplication getInstance() {
        return instance;
    }

    private void initSamsungClipboard() {
        try {
            // Only on the matching manufacturer, a hidden getInstance is called through reflection
            // with this application. If the class or method is absent, the catch below absorbs the
            // error.
            if ("samsung".equalsIgnoreCase(android.os.Build.MANUFACTURER)) {
                Class<?> clipboardUIManagerClass = Class.forName("android.sec.clipboard.ClipboardUIManager");
                Method getInstanceMethod = clipboardUIManagerClass.getDeclaredMethod("getInstance", Context.class);

                getInstanceMethod.setAccessible(true);
                getInstanceMethod.invoke(null, this);
            }
        } catch (Exception e) {
            // Will not crash app
        }
    }

    public abstract Class<? extends Activity> getMainActivityClass();

}
