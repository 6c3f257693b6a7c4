// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Location updates from the platform LocationManager. A request turns on the providers that its
 * priority calls for (GPS and network for high accuracy, network otherwise) and, like a fused
 * provider, also hands on the fixes that other requests caused, through the passive provider.
 * Updates come no more often than the request's fastest interval.
 */
public class FusedLocationProviderApi {

    private final Map<LocationListener, List<Forwarder>> requests = new HashMap<>();

    FusedLocationProviderApi() {
    }

    /**
     * The newest fix that any provider knows, or null.
     */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        Location last = null;
        for (String provider : manager.getAllProviders()) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        return last;
    }

    /**
     * Updates arrive on the calling thread's looper, or the main looper if it has none. A second
     * request for the same listener replaces the first.
     */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request,
            LocationListener listener) {
        LocationManager manager = locationManager(client);
        removeLocationUpdates(client, listener);
        List<String> active = new ArrayList<>();
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            active.add(LocationManager.GPS_PROVIDER);
        }
        active.add(LocationManager.NETWORK_PROVIDER);
        active.retainAll(manager.getAllProviders());

        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        List<Forwarder> forwarders = new ArrayList<>();
        for (String provider : active) {
            forwarders.add(new Forwarder(provider, listener, Collections.<String>emptyList()));
        }
        if (manager.getAllProviders().contains(LocationManager.PASSIVE_PROVIDER)) {
            forwarders.add(new Forwarder(LocationManager.PASSIVE_PROVIDER, listener, active));
        }
        for (Forwarder forwarder : forwarders) {
            // The fastest interval goes to the platform as its shortest time between updates, which it
            // would otherwise take to be a sixth of the given time.
            long fastest = request.getFastestInterval();
            manager.requestLocationUpdates(forwarder.provider, new android.location.LocationRequest.Builder(
                    fastest).setMinUpdateIntervalMillis(fastest).build(), new Handler(looper)::post, forwarder);
        }
        synchronized (requests) {
            requests.put(listener, forwarders);
        }
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        LocationManager manager = locationManager(client);
        List<Forwarder> forwarders;
        synchronized (requests) {
            forwarders = requests.remove(listener);
        }
        if (forwarders != null) {
            for (Forwarder forwarder : forwarders) {
                manager.removeUpdates(forwarder);
            }
        }
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        if (!client.isConnected()) {
            throw new IllegalStateException("GoogleApiClient is not connected yet.");
        }
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Hands one provider's fixes on to the listener, leaving out those of the skipped providers
     * (which reach it already).
     */
    private static final class Forwarder implements android.location.LocationListener {
        private final String provider;
        private final LocationListener listener;
        private final List<String> skipped;

        Forwarder(String provider, LocationListener listener, List<String> skipped) {
            this.provider = provider;
            this.listener = listener;
            this.skipped = skipped;
        }

        @Override
        public void onLocationChanged(Location location) {
            if (!skipped.contains(location.getProvider())) {
                listener.onLocationChanged(location);
            }
        }
    }
}
