/*
 * Tracks device location through the Play services fused location API. start builds the request
 * and client, connect opens the client, and onConnected subscribes to high-accuracy updates every
 * second (0.5 s at fastest). onLocationChanged keeps a fix only when isBetterLocation prefers it
 * to the stored one, then posts a LocationEvent with the start tag. disconnect unsubscribes and
 * closes the client. The best fix is static and guarded by a shared lock, so all instances read
 * and replace the same value. Connection failures start Play services resolution on the held
 * activity or show an error dialog.
 */
package nz.co.dradevex.sdk.location.provider;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentSender;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient.OnConnectionFailedListener;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.lang.ref.WeakReference;

import nz.co.dradevex.sdk.location.event.LocationEvent;
import nz.co.dradevex.sdk.location.provider.api.LocationProvider;
import nz.co.dradevex.sdk.view.dispatch.api.Dispatcher;

public class GoogleLocationProvider implements ConnectionCallbacks,
        OnConnectionFailedListener, LocationListener, LocationProvider {
    /**
     * The same request code goes to the resolution flow and the error dialog, so the activity can
     * match the result it receives.
     */
    private static final int REQUEST_CODE_RECOVER_PLAY_SERVICES = 9000;
    private static final long UPDATE_INTERVAL = 1000;  /* 1 sec */
    /**
     * 500 ms, the fastest rate at which updates are accepted.
     */
    private static final long FAST_INTERVAL = UPDATE_INTERVAL / 2;
    /**
     * Static, so one fix is shared by every instance; it is read and written under lock.
     */
    private static volatile Location lastLocation;
    private static final Object lock = new Object();
    private final Context context;
    private final Dispatcher eventBus;
    private GoogleApiClient apiClient;
    private LocationRequest locationRequest;
    /**
     * A weak reference keeps the provider from holding the activity alive; each use checks for
     * null.
     */
    private WeakReference<AppCompatActivity> activityRef;
    private String tag;
    /**
     * Package-visible so ErrorDialogKeyListener can dismiss and clear it.
     */
    Dialog errorDialog;

    public GoogleLocationProvider(Context context, Dispatcher eventBus) {
        this.context = context;
        this.eventBus = eventBus;
    }

    @Override
    public Location getLastLocation() {
        // A fix with latitude or longitude exactly 0 is treated as no fix and returns null.
        synchronized (lock) {
            return (lastLocation != null && lastLocation.getLatitude() != 0
                    && lastLocation.getLongitude() != 0 ? lastLocation : null);
        }
    }

    @Override
    public String getLocationString() {
        synchronized (lock) {
            // A fix at -36.85, 174.76, altitude 10, accuracy 5, speed 0 gives "-36.85;174.76;10.0
            // epu=5.0 spd=0.0"; the zero-coordinate rule also yields null here.
            return (lastLocation != null && lastLocation.getLatitude() != 0
                    && lastLocation.getLongitude() != 0 ?
                    lastLocation.getLatitude() + ";" + lastLocation.getLongitude() + ";" + lastLocation.getAltitude() + " epu=" + lastLocation.getAccuracy() + " spd=" + lastLocation.getSpeed() : null);
        }
    }

    @Override
    public void start(String tag, AppCompatActivity view) {
        // start must run before connect or disconnect, since both use apiClient, which stays null
        // until here.
        this.tag = tag;
        activityRef = new WeakReference<>(view);

        locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(UPDATE_INTERVAL);
        locationRequest.setFastestInterval(FAST_INTERVAL);
        // The client is built from the activity and reports connection events back to this object.
        apiClient = new GoogleApiClient.Builder(view).addApi(LocationServices.API).addConnectionCallbacks(this)
                .addOnConnectionFailedListener(this).build();

    }

    @Override
    public void connect() {
        // Connecting is asynchronous; the outcome arrives later in onConnected or
        // onConnectionFailed.
        apiClient.connect();
    }

    @Override
    public void disconnect() {
        // Updates can only be removed through a connected client, so they are removed before
        // disconnecting. A client still connecting is disconnected too, so it never connects.
        if (apiClient.isConnected()) {
            LocationServices.FusedLocationApi.removeLocationUpdates(apiClient,
                    this);
        }
        apiClient.disconnect();
    }

    @Override
    public boolean isGpsEnabled() {
        // Reports whether the GPS provider is enabled in system settings, whether or not the
        // client is connected.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);


    }

    @Override
    public void onConnected(Bundle connectionHint) {
        // From here each update arrives in onLocationChanged on this object.
        LocationServices.FusedLocationApi.requestLocationUpdates(apiClient, locationRequest, this);
    }

    @Override
    public void onConnectionSuspended(int cause) {

    }

    @Override
    public void onLocationChanged(Location location) {
        synchronized (lock) {
            // The comparison and the replacement happen under one lock, and the event is posted
            // while the lock is still held.
            if (location != null && isBetterLocation(location, lastLocation)) {
                lastLocation = location;
                eventBus.post(new LocationEvent(tag, lastLocation));
            }
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Without a live activity, the failure is ignored.
        Activity activity = activityRef.get();
        if (activity != null) {
            // Resolvable errors hand over to the Play services flow, which reports back to the
            // activity with the request code.
            if (result.hasResolution()) {
                try {
                    result.startResolutionForResult(activity, REQUEST_CODE_RECOVER_PLAY_SERVICES);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
            } else {
                this.showErrorDialog(result.getErrorCode());
            }
        }
    }

    /**
     * Determines whether one Location reading is better than the current Location fix
     *
     * @param location            The new Location that you want to evaluate
     * @param currentBestLocation The current Location fix, to which you want to compare the new one
     */
    private boolean isBetterLocation(Location location, Location currentBestLocation) {
        // Fixes are first judged by time, with a window of 2 × UPDATE_INTERVAL = 2000 ms. Only
        // inside that window does accuracy decide.
        boolean better;
        if (currentBestLocation == null) {
            // A new location is always better than no location
            better = true;
        } else {

            // Check whether the new location fix is newer or older
            long timeDelta = location.getTime() - currentBestLocation.getTime();
            // For example, a fix 2500 ms newer wins even if it is less accurate, and a fix 2500 ms
            // older always loses.
            boolean isSignificantlyNewer =
                    timeDelta > UPDATE_INTERVAL * 2;
            boolean isSignificantlyOlder =
                    timeDelta < -UPDATE_INTERVAL * 2;
            boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                better = true;
            } else if (isSignificantlyOlder) {
                better = false;
            } else {
                // Check whether the new location fix is more or less accurate
                float accuracyDelta = location.getAccuracy() - currentBestLocation.getAccuracy();

                boolean isLessAccurate = accuracyDelta > 0;
                boolean isMoreAccurate = accuracyDelta < 0;
                // Since && binds tighter than ||, a fix within the window wins if it is more
                // accurate; or if it is newer and not less accurate; or if it is newer, from the
                // same provider, and less accurate by no more than 200 m. An equal timestamp wins
                // only on better accuracy. With accuracy 50 against 30 and 1500 ms newer, the
                // delta is 20, so it wins only from the same provider.
                boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                // Check if the old and new location are from the same provider
                boolean isFromSameProvider = isSameProvider(location.getProvider(),
                        currentBestLocation.getProvider());

                // Determine location quality using a combination of timeliness and accuracy
                better = isMoreAccurate || isNewer && !isLessAccurate || isNewer && !isSignificantlyLessAccurate && isFromSameProvider;
            }
        }
        return better;
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Two null providers count as the same, and a null never matches a non-null one.
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }

    private void showErrorDialog(int errorCode) {
        AppCompatActivity activity = activityRef.get();
        // A showing errorDialog blocks a second dialog. The back key on it also clears it.
        if (activity != null && (errorDialog == null || !errorDialog.isShowing())) {
            // getErrorDialog can return null for a code it has no dialog for; in that case nothing
            // is shown.
            errorDialog = GooglePlayServicesUtil.getErrorDialog(errorCode, activity, REQUEST_CODE_RECOVER_PLAY_SERVICES);
            if (errorDialog != null) {
                // The back key clears errorDialog through this listener, which allows a later
                // failure to show a new dialog.
                errorDialog.setOnKeyListener(new ErrorDialogKeyListener(this));
                errorDialog.show();
                // The same dialog is also handed to a fragment, which returns it from
                // onCreateDialog when the fragment manager shows it.
                ErrorDialogFragment errorFragment = new ErrorDialogFragment();
                errorFragment.setDialog(errorDialog);
                errorFragment.setCancelable(true);
                errorFragment.show(activity.getSupportFragmentManager(), "GooglePlayServicesErrorDialogFragment");
            }
        }
    }
}
