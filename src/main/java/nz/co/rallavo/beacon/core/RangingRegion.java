/*
 * Pairs a Region with the beacons seen in it, keyed by MAC address so a beacon seen again replaces
 * its earlier entry. It can be sent through a Parcel: writeToParcel writes the region and then the
 * beacon list, and the Parcel constructor reads them back in that order and rebuilds the map.
 */
package nz.co.rallavo.beacon.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RangingRegion implements Parcelable {

    protected Region region;
    protected HashMap<String, Beacon> beacons = new HashMap<>();

    protected RangingRegion(Region region) {
        this.region = region;
    }

    private RangingRegion(Parcel in) {
        region = in.readParcelable(Region.class.getClassLoader());

        List<Beacon> beaconList = new ArrayList<>();
        in.readList(beaconList, Beacon.class.getClassLoader());

        for(Beacon b : beaconList) {
            // If two beacons share a MAC address, the later one in the list wins.
            beacons.put(b.getMacAddress(),b);
        }
    }

    public Region  getRegion() {
        return region;
    }

    public List<Beacon> getBeacons() {
        // Returns a copy, so callers cannot change the map. The order follows HashMap iteration
        // and is not fixed.
        return new ArrayList<>(beacons.values());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(region, i);
        parcel.writeList(new ArrayList<>(beacons.values()));
    }

    public static final Creator<RangingRegion> CREATOR = new Creator<RangingRegion>() {
        @Override
        public RangingRegion createFromParcel(Parcel in) {
            return new RangingRegion(in);
        }

        @Override
        public RangingRegion[] newArray(int size) {
            return new RangingRegion[size];
        }
    };

}
