/*
 * An event that uses the given tag as its name and carries a Location; getName only returns the
 * superclass value.
 */
package nz.co.dradevex.sdk.location.event;

import android.location.Location;

import nz.co.dradevex.sdk.view.dispatch.api.NamedItem;

public class LocationEvent extends NamedItem {
    private final Location location;

    public LocationEvent(String tag, Location location) {
        super(tag);
        this.location = location;
    }

    @Override
    public String getName() {
        return super.getName();
    }
}
