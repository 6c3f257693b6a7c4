/*
 * Sets battery level from byte 52 and txPower from byte 41 of the advertisement, signed. It needs
 * more than 52 bytes and always returns false.
 */
package nz.co.rallavo.beacon.core;

public class KontaktParser implements ParserStrategy {

    private static final String TAG = KontaktParser.class.getSimpleName();

    public final boolean parse(Beacon beacon, byte[] data) {
        if (data == null || data.length <= 52) {
            return false;
        }
        beacon.batteryLevel = (int)data[52];
        beacon.txPower      = (int)data[41];
        return false;
    }
}
