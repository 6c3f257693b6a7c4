package nz.co.rallavo.library.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Follows the device's location through the fused location provider while a LocationEnabledCallBack
 * is registered. The callbacks hear onConnected once connected with a location, and each
 * OnSignificantLocationChangedListener hears when the location has moved at least its distance, in
 * metres, from where it last heard (or was registered).
 */
public class LocationManager implements GoogleApiClient.ConnectionCallbacks,
        GoogleApiClient.OnConnectionFailedListener, LocationListener {

    private static final LocationManager sInstance = new LocationManager();

    private static final int DEFAULT_INTERVAL = 10000;

    private GoogleApiClient mApiClient;
    private final LocationRequest mLocationRequest;
    private Location mLocation;
    /** Whether the callbacks heard onConnected since the client connected. */
    private boolean mLocated;
    private final List<LocationEnabledCallBack> mCallbacks = new ArrayList<>();
    private final Map<OnSignificantLocationChangedListener, SignificantChange> mListeners = new HashMap<>();

    private LocationManager() {
        mLocationRequest = LocationRequest.create();
        mLocationRequest.setInterval(DEFAULT_INTERVAL);
        mLocationRequest.setPriority(LocationRequest.PRIORITY_BALANCED_POWER_ACCURACY);
    }

    public static LocationManager getInstance() {
        return sInstance;
    }

    /**
     * The last known location, or null before the first one.
     */
    public Location getLocation() {
        return mLocation;
    }

    /**
     * Starts following the location on the first registration. A callback registered once the
     * client has a location hears onConnected at once.
     */
    public void registerLocationListener(Context context, LocationEnabledCallBack callback) {
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
        if (mApiClient == null) {
            mApiClient = new GoogleApiClient.Builder(context.getApplicationContext())
                    .addApi(LocationServices.API)
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .build();
            mLocated = false;
            mApiClient.connect();
        } else if (mApiClient.isConnected() && mLocated) {
            callback.onConnected();
        }
    }

    /**
     * Stops following the location when the last callback goes.
     */
    public void unregisterLocationListener(LocationEnabledCallBack callback) {
        mCallbacks.remove(callback);
        if (mCallbacks.isEmpty() && mApiClient != null) {
            if (mApiClient.isConnected()) {
                LocationServices.FusedLocationApi.removeLocationUpdates(mApiClient, this);
            }
            mApiClient.disconnect();
            mApiClient = null;
        }
    }

    public void registerOnLocationChangedListener(OnSignificantLocationChangedListener listener, double distance) {
        mListeners.put(listener, new SignificantChange(distance, mLocation));
    }

    public void unregisterOnLocationChangedListener(OnSignificantLocationChangedListener listener) {
        mListeners.remove(listener);
    }

    /**
     * Sets the update interval, in milliseconds, and the LocationRequest priority of the updates.
     */
    public void setLocationPriority(int interval, int priority) {
        mLocationRequest.setInterval(interval);
        mLocationRequest.setPriority(priority);
        // A new request for the same listener replaces the running one.
        if (mApiClient != null && mApiClient.isConnected()) {
            LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, this);
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
        LocationServices.FusedLocationApi.requestLocationUpdates(mApiClient, mLocationRequest, this);
        Location last = LocationServices.FusedLocationApi.getLastLocation(mApiClient);
        if (last != null) {
            onLocationChanged(last);
        }
    }

    @Override
    public void onConnectionSuspended(int cause) {
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        for (LocationEnabledCallBack callback : new ArrayList<>(mCallbacks)) {
            callback.onConnectionFailure();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        boolean first = !mLocated;
        mLocated = true;
        mLocation = location;
        if (first) {
            for (LocationEnabledCallBack callback : new ArrayList<>(mCallbacks)) {
                callback.onConnected();
            }
        }
        for (Map.Entry<OnSignificantLocationChangedListener, SignificantChange> entry : new ArrayList<>(mListeners.entrySet())) {
            SignificantChange change = entry.getValue();
            if (change.mFrom == null || location.distanceTo(change.mFrom) >= change.mDistance) {
                change.mFrom = location;
                entry.getKey().onSignificantLocationChanged();
            }
        }
    }

    /**
     * The distance a listener waits for, and the location it last heard at.
     */
    private static class SignificantChange {
        final double mDistance;
        Location mFrom;

        SignificantChange(double distance, Location from) {
            mDistance = distance;
            mFrom = from;
        }
    }

    public interface LocationEnabledCallBack {
        void onConnected();

        void onConnectionFailure();
    }

    public interface OnSignificantLocationChangedListener {
        void onSignificantLocationChanged();
    }
}
