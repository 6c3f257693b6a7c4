package nz.co.dradevex.testing;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.media.session.ISession;
import android.media.session.ISessionCallback;
import android.media.session.ISessionController;
import android.media.session.ISessionManager;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.Process;
import android.os.SystemClock;
import android.provider.Settings;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;
import com.squareup.okhttp.ConnectionPool;
import com.squareup.okhttp.Dns;
import com.squareup.okhttp.OkHttpClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import nz.co.dradevex.sdk.e.app.BaseApplication;
import nz.co.dradevex.sdk.util.ClickGuard;
import nz.co.rallavo.library.network.RequestManager;
import replacementserver.ReplacementServer;

/** The device's part in the tests: the replacement server on this machine, the device id, the location fix. */
public final class TestDevice {

    /** The services created so far: the system holds them while they run. */
    private static final List<Service> SERVICES = new ArrayList<>();

    private TestDevice() {
    }

    /** Starts the replacement server (once per JVM) and gives the device an id, as a real device has. */
    public static void start() throws Exception {
        ReplacementServer.ensureStarted();
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID, "test-device-1");
        // The location SDK's one request queue lives on between tests, but the main looper that would
        // finish its requests does not: a request left in flight by an earlier test would hold back every
        // later request to its URL. Each test's process gets its own queue, as on a device, whose requests find
        // no host while the network is off.
        RequestQueue queue = ReflectionHelpers.getField(RequestManager.getInstance(), "mRequestQueue");
        if (queue != null) {
            queue.stop();
        }
        ReflectionHelpers.setField(RequestManager.getInstance(), "mRequestQueue",
                Volley.newRequestQueue(RuntimeEnvironment.getApplication(), new HurlStack() {
                    @Override
                    protected HttpURLConnection createConnection(URL url) throws IOException {
                        if (connectivity().getActiveNetworkInfo() == null) {
                            throw new UnknownHostException(url.getHost());
                        }
                        return super.createConnection(url);
                    }
                }));
        // ClickGuard's last click lives on too, while the clock starts again: a test's first tap is its own.
        ReflectionHelpers.setStaticField(ClickGuard.class, "lastClickTime", 0L);
    }

    /** The form fields of the pings that the Trice API received on the path (e.g. "zones/ping"), oldest first. */
    public static List<Map<String, String>> pings(String path) {
        try {
            return ReplacementServer.pings(path);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** A GPS fix at the given place, delivered by the platform LocationManager. */
    public static void setLocation(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setAccuracy(5);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).simulateLocation(location);
    }

    /**
     * The network off (no active network, and no host name resolves for the app's HTTP clients: the sdk's OkHttp
     * client, and the location SDK's requests through the queue that start() gives it) or on (Wi-Fi), announced by
     * the system's CONNECTIVITY_ACTION broadcast.
     */
    public static void setConnected(boolean connected) {
        shadowOf(connectivity()).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
                : null);
        OkHttpClient http = ReflectionHelpers.getField(BaseApplication.getComponent().getSessionManager(), "httpClient");
        http.setDns(connected ? Dns.SYSTEM : hostname -> {
            throw new UnknownHostException(hostname);
        });
        if (!connected) {
            // The connections kept open for reuse go down with the network.
            ConnectionPool.getDefault().evictAll();
        }
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /** The device has a step detector sensor. */
    public static void addStepDetector() {
        shadowOf(sensorManager()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_DETECTOR));
    }

    /** The user takes a step: the step detector reports it. */
    public static void step() {
        Sensor detector = sensorManager().getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        shadowOf(sensorManager()).sendSensorEventToListeners(SensorEventBuilder.newBuilder(detector, new float[] {1f})
                .setTimestamp(SystemClock.elapsedRealtimeNanos()).build());
    }

    private static SensorManager sensorManager() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The device's media decoder knows this source: it prepares in 100 ms and plays for durationMs. */
    public static void setMedia(String url, int durationMs) {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(durationMs, 100));
    }

    /**
     * The system's media session service: what a session's controller is told (play, pause, next, previous, stop,
     * fastForward, rewind) reaches the session's callback, as on a device.
     */
    public static void startMediaSessions() {
        MediaSessionManager manager = (MediaSessionManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.MEDIA_SESSION_SERVICE);
        ISessionManager sessions = ReflectionHelpers.createDeepProxy(ISessionManager.class);
        ReflectionHelpers.setField(manager, "mService", proxy(ISessionManager.class, (self, method, args) ->
                method.getName().equals("createSession") ? session((ISessionCallback) args[1])
                        : method.invoke(sessions, args)));
    }

    private static ISession session(ISessionCallback callback) {
        ISession session = ReflectionHelpers.createDeepProxy(ISession.class);
        ISessionController unhandled = ReflectionHelpers.createDeepProxy(ISessionController.class);
        ISessionController controller = proxy(ISessionController.class, (self, method, args) -> {
            String name = method.getName();
            if (!name.matches("play|pause|stop|next|previous|fastForward|rewind")) {
                return method.invoke(unhandled, args);
            }
            ISessionCallback.class.getMethod("on" + Character.toUpperCase(name.charAt(0)) + name.substring(1),
                    String.class, int.class, int.class).invoke(callback, args[0], Process.myPid(), Process.myUid());
            return null;
        });
        return proxy(ISession.class, (self, method, args) ->
                method.getName().equals("getController") ? controller : method.invoke(session, args));
    }

    private static <T> T proxy(Class<T> type, InvocationHandler handler) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler));
    }

    /** Creates the service as Android does when it is first started or bound, and hands its binder to those who bind it. */
    public static <T extends Service> T runService(Class<T> serviceClass) {
        Application application = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(application, serviceClass);
        T service = Robolectric.buildService(serviceClass, intent).create().get();
        shadowOf(application).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                service.onBind(intent));
        SERVICES.add(service);
        return service;
    }

    /** Stops the services created so far, as the system does when they are stopped, and runs what their stop posted. */
    public static void stopServices() {
        for (Service service : SERVICES) {
            service.onDestroy();
        }
        SERVICES.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user walks there: time passes (so the fix is not dropped as too soon after the last), then the fix. */
    public static void walkTo(double latitude, double longitude) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
        setLocation(latitude, longitude);
    }

    /** Runs the main looper, with the network answering on its own threads, until the condition holds (20 s at most). */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
