package nz.co.rallavo.beacon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BeaconParserTest {

    /** An iBeacon advertisement: flags, then Apple's manufacturer data 4C 00 02 15, UUID, major, minor, tx. */
    static byte[] iBeaconFrame(String uuid, int major, int minor, int txPower) {
        byte[] frame = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, frame, 0, head.length);
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            frame[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        frame[25] = (byte) (major >> 8);
        frame[26] = (byte) major;
        frame[27] = (byte) (minor >> 8);
        frame[28] = (byte) minor;
        frame[29] = (byte) txPower;
        return frame;
    }

    @Test
    public void readsUuidMajorMinorAndSignedTxPowerOfAnIBeaconFrame() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        String uuid = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

        Beacon beacon = new BeaconParser().parse(device, iBeaconFrame(uuid, 513, 4660, -59), -70, null);

        assertEquals(uuid, beacon.getProximityUuid());
        assertEquals(513, beacon.getMajor());
        assertEquals(4660, beacon.getMinor());
        assertEquals(-59, beacon.getMeasuredPower());
        assertEquals(-70, beacon.getRssi());
        assertEquals(Beacon.eBeaconManufacturer.SENSORO, beacon.getManufacturer());
    }

    @Test
    public void aFrameWithoutTheIBeaconMarkerIsNoBeacon() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        byte[] frame = iBeaconFrame("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 2, -59);
        frame[8] = 0x16;

        assertNull(new BeaconParser().parse(device, frame, -70, null));
    }
}
