/*
 * The start command, not a test and not app code: it starts the replacement server and the app in Robolectric as
 * Android would (the Application of the manifest, then its launcher Activity), with a device location fix, runs the
 * main looper until the home menu shows (or a modal: no network, no fix), opens the menu as a user would, writes a PNG
 * of the screen to target/start-screen.png and prints the texts on it.
 *
 *     mvn -q test -Dtest=StartApp                                   (a fix at -36.8500, 174.7650, the network on)
 *     mvn -q test -Dtest=StartApp -Dstart.location=none -Dstart.network=off
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import nz.co.dradevex.testing.TestDevice;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device: the replacement server on this machine, the device id, the network.
        TestDevice.start();
        if ("off".equals(System.getProperty("start.network"))) {
            TestDevice.setConnected(false);
        }
        // Robolectric has created the manifest's Application (onCreate has run); Android starts its launcher.
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launcher: " + launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName())
                .asSubclass(Activity.class), launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The GPS fix, delivered by the platform LocationManager once the app listens, as the device's GPS would.
        String place = System.getProperty("start.location", "-36.8500,174.7650");
        if (!place.equals("none")) {
            TestDevice.setLocation(Double.parseDouble(place.split(",")[0]), Double.parseDouble(place.split(",")[1]));
            System.out.println("location: " + place);
        }

        View splash = find(activity, "splash_root");
        View noConnection = find(activity, "splash_no_connection_root");
        View noLocation = find(activity, "splash_no_location_root");
        TestDevice.waitFor("the home menu or a modal", () -> splash.getVisibility() == View.GONE
                || noConnection.getVisibility() == View.VISIBLE || noLocation.getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);

        // Robolectric records the services the app starts; it runs none of them on its own.
        for (Intent service; (service = shadowOf(app).getNextStartedService()) != null; ) {
            System.out.println("service started: " + service.getComponent().getClassName());
        }

        if (splash.getVisibility() == View.GONE) {
            find(activity, "activity_home_menu_open").performClick();
            shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        }

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/start-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: target/start-screen.png (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
        printTexts(screen);
    }

    private static View find(Activity activity, String id) {
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    private static void printTexts(View view) {
        if (!view.isShown() || view.getAlpha() == 0) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
