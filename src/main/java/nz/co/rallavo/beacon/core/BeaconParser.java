/*
 * Turns a raw BLE advertisement into a Beacon. It finds the 0x02 0x15 prefix, then reads a 16-byte
 * proximity UUID, a two-byte major and minor, and a signed one-byte transmit power. It detects the
 * manufacturer and gets a distance from DistanceCalculator. A ParserStrategy registered for that
 * manufacturer may then fill in more fields. When that strategy returns false and an earlier
 * Beacon is passed in, the earlier beacon's known manufacturer, versions, accelerometer state and
 * battery level are copied onto the new one.
 */
package nz.co.rallavo.beacon.core;

import android.bluetooth.BluetoothDevice;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;

import nz.co.rallavo.beacon.distance.DistanceCalculator;
import nz.co.rallavo.beacon.utils.ByteUtils;

class BeaconParser {

    /**
     * Filled in the constructor. A manufacturer with no entry here, UNKNOWN included, skips both
     * the strategy step and the merge with the earlier beacon.
     */
    private HashMap<Beacon.eBeaconManufacturer, ParserStrategy> parsers        = new HashMap<>();
    private DistanceCalculator distanceCalculator = new DistanceCalculator();

    private static final String TAG = BeaconParser.class.getSimpleName();

    public BeaconParser(){
        parsers.put(Beacon.eBeaconManufacturer.SENSORO, new DefaultBeaconParser());
        parsers.put(Beacon.eBeaconManufacturer.KONTAKT, new KontaktParser());
    }

    public final Beacon parse(BluetoothDevice device, byte[] data, int rssi, Beacon existingBeacon) {

        // Loop through beacon prefix bytes until we find match
        int startByte = -1;

        // The prefix is searched only at offsets 2 to 5, and the i + 3 bound keeps data[i+3]
        // inside the array. For example, if data[4] is 0x02 and data[5] is 0x15, the match is at i
        // = 2, so startByte = 2.
        for(int i = 2 ; i <= 5 && i + 3 < data.length ; i++) {
            if((data[i+2] & 0xff) == 0x02 &&
                    (data[i+3] & 0xff) == 0x15) {
                startByte = i;
                break;
            }
        }

        // The fields read below reach up to index startByte+24, so at least startByte+25 bytes are
        // needed. Input without the prefix, or input that is too short, yields null.
        if (startByte == -1 || data.length < startByte + 25) {
            return null;
        }

        // read bytes
        byte[] proximityUuidBytes = new byte[16];
        // The UUID occupies bytes startByte+4 to startByte+19.
        System.arraycopy(data, startByte+4, proximityUuidBytes, 0, 16);
        String hexString  = ByteUtils.toHexString(proximityUuidBytes);
        StringBuilder sb  = new StringBuilder();
        // Splits the 32 hex characters into 8-4-4-4-12 groups joined by dashes.
        sb.append(hexString.substring(0, 8));
        sb.append("-");
        sb.append(hexString.substring(8, 12));
        sb.append("-");
        sb.append(hexString.substring(12, 16));
        sb.append("-");
        sb.append(hexString.substring(16, 20));
        sb.append("-");
        sb.append(hexString.substring(20, 32));

        // cool beans. remains to read major minor txpower
        int major = ByteUtils.bytesToInt(Arrays.copyOfRange(data, startByte+20, startByte+22));
        // Major comes from bytes startByte+20 and +21, minor from bytes startByte+22 and +23.
        int minor = ByteUtils.bytesToInt(Arrays.copyOfRange(data, startByte+22, startByte+24));
        int txPower = data[startByte+24]&0xff;
        String tx = Integer.toBinaryString(txPower);
        txPower = Integer.parseInt(tx, 2);
        // An 8-character binary string starting with '1' means the value is 128 or more, so
        // subtracting 256 gives the signed byte. For example, 0xC5 = 197 gives "11000101", and 197
        // - 256 = -59.
        if ((tx.charAt(0) == '1') && (tx.length() == 8)) {
            txPower = txPower - 256;
        }

        if(txPower > 127) {
            txPower = txPower - 256;
        }


        // Get manufacturer
        Beacon.eBeaconManufacturer manufacturer    = detectManufacturer(device, data);

        // build up all the beacon information
        Beacon beacon = new Beacon(device, sb.toString(), major, minor, txPower, rssi,
                distanceCalculator.computeDistance(manufacturer, rssi, txPower));

        // The distance was computed from the advertised txPower before any strategy runs. A
        // strategy that later overwrites beacon.txPower leaves the distance unchanged.
        beacon.manufacturer = manufacturer;

        // Now let's see if we can actually grab additional data from appropriate parser
        if(parsers.containsKey(beacon.manufacturer)){
            // If the strategy returns true, the fresh beacon is returned as is. If it returns
            // false with no earlier beacon, it is also returned as is. Only false with an earlier
            // beacon falls through to the merge.
            if(!parsers.get(beacon.manufacturer).parse(beacon, data)) {
                if(existingBeacon == null) {
                    return beacon;
                }
            }
            else {
                return beacon;
            }

            // Only fields the earlier beacon actually knew (not UNKNOWN, not null) replace the new
            // ones, so the manufacturer itself may be taken from the earlier beacon.
            if(existingBeacon.manufacturer != Beacon.eBeaconManufacturer.UNKNOWN) {
                beacon.manufacturer = existingBeacon.manufacturer;
            }

            if(existingBeacon.softwareVersion != null) {
                beacon.softwareVersion = existingBeacon.softwareVersion;
            }

            if(existingBeacon.hardwareVersion != null) {
                beacon.hardwareVersion = existingBeacon.hardwareVersion;
            }

            if(existingBeacon.accelerometerState != Beacon.eAccelerometerState.UNKNOWN) {
                beacon.accelerometerState = existingBeacon.accelerometerState;
            }

            if(existingBeacon.batteryLevel != null) {
                beacon.batteryLevel = existingBeacon.batteryLevel;
            }
        }

        return beacon;
    }

    private Beacon.eBeaconManufacturer detectManufacturer(BluetoothDevice device, byte[] bytes) {
        Beacon.eBeaconManufacturer manufacturer = Beacon.eBeaconManufacturer.UNKNOWN;

        if(device.getName() == null) {
            boolean found = false;
            // The length - 3 bound keeps bytes[i+3] in range while looking for the sequence FF 4C
            // 00 02 anywhere in the record.
            for(int i = 0 ; i < (bytes.length - 3) ; i++){
                if((bytes[i] & 0xff) == 0xff &&
                   (bytes[i+1] & 0xff) == 0x4C &&
                   (bytes[i+2] & 0xff) == 0x00 &&
                   (bytes[i+3] & 0xff) == 0x02) {
                    found = true;
                    break;
                }
            }

            if(found) {
                manufacturer = Beacon.eBeaconManufacturer.SENSORO;
            }
        }
        else {
            try{
                // A name is upper-cased in the English locale and matched against the enum
                // constants, so "kontakt" maps to KONTAKT. A name with no matching constant makes
                // valueOf throw, and the catch leaves UNKNOWN.
                manufacturer = Beacon.eBeaconManufacturer.valueOf(device.getName().toUpperCase(Locale.ENGLISH));
            }
            catch (Exception e) {}
        }


        return manufacturer;
    }
}
