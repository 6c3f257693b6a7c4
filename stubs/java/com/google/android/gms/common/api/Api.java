// Stand-in for the Google Play services client, written for this project to run without the
// device's Play services host.
package com.google.android.gms.common.api;

/**
 * Names a service that a client is built for (see GoogleApiClient.Builder.addApi).
 */
public final class Api {

    private final String name;

    public Api(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
