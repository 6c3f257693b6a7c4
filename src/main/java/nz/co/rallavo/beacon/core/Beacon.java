/*
 * Parcelable record of one Bluetooth beacon reading: device address, proximity UUID, major and
 * minor, signal strength, distance and measured power, plus optional manufacturer details that
 * subclasses set through protected fields. writeToParcel and the private Parcel constructor must
 * keep the same field order; missing optional values are written as marker values and turned back
 * into null on read. Enum fields travel as ordinals, so their constants must keep their order for
 * parcels to decode.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothDevice;
import android.os.Parcel;
import android.os.Parcelable;

public class Beacon implements Parcelable {
    private static final String TAG = Beacon.class.getSimpleName();

    public enum eBeaconManufacturer {
        ESTIMOTE,
        KONTAKT,
        SENSORO,
        UNKNOWN
    }

    public enum eAccelerometerState {
        DISABLED,
        STILL,
        MOVING,
        UNKNOWN
    }

    public enum eBeaconProximity {
        IMMEDIATE,
        NEAR,
        FAR,
        UNKNOWN
    }

    private String macAddress; // The Bluetooth hardware address of the beacon
    private String proximityUuid;
    private int major;
    private int minor;
    private int rssi;
    private double distance;
    private int measuredPower;

    /**
     * Optional details start as UNKNOWN or null until a subclass sets them.
     */
    protected eBeaconManufacturer manufacturer = eBeaconManufacturer.UNKNOWN;
    protected String softwareVersion = null;
    protected String hardwareVersion = null;
    protected Float advertisingInterval = null;
    protected Integer txPower = null;
    protected Integer batteryLevel = null;
    protected eAccelerometerState accelerometerState = eAccelerometerState.UNKNOWN;

    /**
     * Only the device's address is kept, so device must be non-null.
     */
    protected Beacon(BluetoothDevice device, String proximityUuid, int major, int minor, int measuredPower, int rssi, double distance) {
        this.macAddress = device.getAddress();
        this.proximityUuid = proximityUuid;
        this.major = major;
        this.minor = minor;
        this.measuredPower = measuredPower;
        this.rssi = rssi;
        this.distance = distance;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getProximityUuid() {
        return proximityUuid;
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRssi() {
        return rssi;
    }

    public double getDistance() {
        return distance;
    }

    public int getMeasuredPower() {
        return measuredPower;
    }

    public eBeaconManufacturer getManufacturer() {
        return manufacturer;
    }

    public String getSoftwareVersion() {
        return softwareVersion;
    }

    public String getHardwareVersion() {
        return hardwareVersion;
    }

    public Integer getBatteryLevel() {
        return batteryLevel;
    }

    public Integer getTxPower() {
        return txPower;
    }

    public Float getAdvertisingInterval() {
        return advertisingInterval;
    }

    public eAccelerometerState getAccelerometerState() {
        return accelerometerState;
    }

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(proximityUuid);
        out.writeString(macAddress);
        out.writeInt(major);
        out.writeInt(minor);
        out.writeInt(rssi);
        out.writeDouble(distance);
        out.writeInt(measuredPower);
        // Stored as its ordinal and read back by indexing values().
        out.writeInt(manufacturer.ordinal());
        // Integer.MIN_VALUE marks a missing value, so a real value equal to it would read back as
        // null.
        if (txPower == null) {
            out.writeInt(Integer.MIN_VALUE);
        } else {
            out.writeInt(txPower);
        }
        if (batteryLevel == null) {
            out.writeInt(Integer.MIN_VALUE);
        } else {
            out.writeInt(batteryLevel);
        }
        // A null version is written as an empty string, and an empty string reads back as null.
        if (hardwareVersion == null) {
            out.writeString("");
        } else {
            out.writeString(hardwareVersion);
        }
        if (softwareVersion == null) {
            out.writeString("");
        } else {
            out.writeString(softwareVersion);
        }
        out.writeInt(accelerometerState.ordinal());
        if (advertisingInterval == null) {
            // Float.MIN_VALUE, the smallest positive float, marks a missing interval.
            out.writeFloat(Float.MIN_VALUE);
        } else {
            out.writeFloat(advertisingInterval);
        }
    }

    /**
     * Always builds a plain Beacon, so a subclass comes back as the base type with its optional
     * fields kept.
     */
    public static final Parcelable.Creator<Beacon> CREATOR
            = new Parcelable.Creator<Beacon>() {
        public Beacon createFromParcel(Parcel in) {
            return new Beacon(in);
        }

        public Beacon[] newArray(int size) {
            return new Beacon[size];
        }
    };

    private Beacon(Parcel in) {
        proximityUuid = in.readString();
        macAddress = in.readString();
        major = in.readInt();
        minor = in.readInt();
        rssi = in.readInt();
        distance = in.readDouble();
        measuredPower = in.readInt();
        // An ordinal outside values() throws ArrayIndexOutOfBoundsException.
        manufacturer = eBeaconManufacturer.values()[in.readInt()];
        txPower = in.readInt();
        // One side is an int, so the Integer is unboxed and compared by value.
        if (txPower == Integer.MIN_VALUE) {
            txPower = null;
        }
        batteryLevel = in.readInt();
        if (batteryLevel == Integer.MIN_VALUE) {
            batteryLevel = null;
        }
        hardwareVersion = in.readString();
        // readString yields the empty string written for null, so the value is non-null here for
        // parcels made by writeToParcel.
        if (hardwareVersion.equals("")) {
            hardwareVersion = null;
        }
        softwareVersion = in.readString();
        if (softwareVersion.equals("")) {
            softwareVersion = null;
        }
        accelerometerState = eAccelerometerState.values()[in.readInt()];
        advertisingInterval = in.readFloat();
        // The read float is boxed into the Float field, then unboxed again for this comparison.
        if (advertisingInterval == Float.MIN_VALUE) {
            advertisingInterval = null;
        }
    }
}
