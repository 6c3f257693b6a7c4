/*
 * Checks that BeaconParser turns a raw advertisement and its RSSI into a Beacon, and that
 * DistanceCalculator and BeaconUtils map readings to a distance and a proximity band. The
 * iBeaconFrame helper builds every frame these tests parse, and BeaconScanTest reuses it to feed a
 * simulated scanner. Vendor fields are tested by padding that frame with zeros and setting single
 * bytes. A frame whose marker byte differs is expected to parse to null.
 */
package nz.co.rallavo.beacon.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import nz.co.rallavo.beacon.distance.DistanceCalculator;
import nz.co.rallavo.beacon.utils.BeaconUtils;

@RunWith(RobolectricTestRunner.class)
public class BeaconParserTest {

    /** An iBeacon advertisement: flags, then Apple's manufacturer data 4C 00 02 15, UUID, major, minor, tx. */
    static byte[] iBeaconFrame(String uuid, int major, int minor, int txPower) {
        // The frame is 30 bytes: the nine header bytes at 0 to 8, the 16 UUID bytes at 9 to 24,
        // major and minor big-endian at 25 to 28, and tx power at 29.
        byte[] frame = new byte[30];
        byte[] head = {0x02, 0x01, 0x06, 0x1A, (byte) 0xFF, 0x4C, 0x00, 0x02, 0x15};
        System.arraycopy(head, 0, frame, 0, head.length);
        // Each pair of hex digits becomes one byte, so the UUID must give 32 hex digits once its
        // dashes are removed; a shorter one makes substring throw.
        String hex = uuid.replace("-", "");
        for (int i = 0; i < 16; i++) {
            frame[9 + i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // Only the low 16 bits of major and minor survive; 513 is written as 0x02, 0x01 and 4660
        // as 0x12, 0x34.
        frame[25] = (byte) (major >> 8);
        frame[26] = (byte) major;
        frame[27] = (byte) (minor >> 8);
        frame[28] = (byte) minor;
        // -59 is stored as the byte 0xC5, so the parser must read this byte as signed to give back
        // -59.
        frame[29] = (byte) txPower;
        return frame;
    }

    @Test
    public void readsUuidMajorMinorAndSignedTxPowerOfAnIBeaconFrame() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        String uuid = "f7826da6-4fa2-4e98-8024-bc5b71e0893e";

        // The RSSI of -70 is passed apart from the frame and is expected back unchanged from
        // getRssi.
        Beacon beacon = new BeaconParser().parse(device, iBeaconFrame(uuid, 513, 4660, -59), -70, null);

        assertEquals(uuid, beacon.getProximityUuid());
        assertEquals(513, beacon.getMajor());
        assertEquals(4660, beacon.getMinor());
        assertEquals(-59, beacon.getMeasuredPower());
        assertEquals(-70, beacon.getRssi());
        // A plain iBeacon frame from an unnamed device is expected to come out as SENSORO.
        assertEquals(Beacon.eBeaconManufacturer.SENSORO, beacon.getManufacturer());
    }

    @Test
    public void readsTheVersionsBatteryIntervalAndTxOfASensoroFrameAndTheBatteryAndTxOfAKontaktFrame() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        // Copying to 62 bytes pads with zeros past offset 29; the test expects the readings below
        // from the bytes set at 38 to 52 alone.
        byte[] sensoro = Arrays.copyOf(iBeaconFrame("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 2, -59), 62);
        sensoro[38] = (byte) 0xC0;
        sensoro[39] = 0x31;
        sensoro[40] = 0x30;
        sensoro[51] = 87;
        sensoro[52] = 0x35;

        Beacon beacon = new BeaconParser().parse(device, sensoro, -70, null);

        assertEquals("C0", beacon.getSoftwareVersion());
        assertEquals("3.1", beacon.getHardwareVersion());
        assertEquals(Integer.valueOf(87), beacon.getBatteryLevel());
        assertEquals(Float.valueOf(546.25f), beacon.getAdvertisingInterval());
        assertEquals(Integer.valueOf(-12), beacon.getTxPower());

        BluetoothDevice kontaktDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        // The Kontakt frame differs from the Sensoro one in the device's name and its 53-byte
        // length, and its battery and tx power are expected from offsets 52 and 41.
        shadowOf(kontaktDevice).setName("Kontakt");
        byte[] kontakt = Arrays.copyOf(iBeaconFrame("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 2, -59), 53);
        kontakt[41] = 3;
        kontakt[52] = 64;

        beacon = new BeaconParser().parse(kontaktDevice, kontakt, -70, null);

        assertEquals(Beacon.eBeaconManufacturer.KONTAKT, beacon.getManufacturer());
        assertEquals(Integer.valueOf(64), beacon.getBatteryLevel());
        assertEquals(Integer.valueOf(3), beacon.getTxPower());
    }

    @Test
    public void theDistanceGrowsWithTheRatioOfRssiToMeasuredPowerAndSetsTheProximityBand() {
        DistanceCalculator calculator = new DistanceCalculator();

        // Equal RSSI and measured power give 0.9709 for SENSORO rather than exactly 1; an RSSI of
        // 0 gives -1, which distanceToProximity maps to UNKNOWN below.
        assertEquals(0.9709, calculator.computeDistance(Beacon.eBeaconManufacturer.SENSORO, -59, -59), 0.0001);
        assertEquals(-1, calculator.computeDistance(Beacon.eBeaconManufacturer.SENSORO, 0, -59), 0);
        // Each manufacturer has its own curve: a ratio of 70/59 gives about 3.47 for KONTAKT, and
        // 50/59 gives about 0.19 for UNKNOWN.
        assertEquals(3.47, calculator.computeDistance(Beacon.eBeaconManufacturer.KONTAKT, -70, -59), 0.01);
        assertEquals(0.19, calculator.computeDistance(Beacon.eBeaconManufacturer.UNKNOWN, -50, -59), 0.01);

        // The band bounds differ by manufacturer: for SENSORO 1.8 is still NEAR and 1.81 is FAR,
        // while for UNKNOWN 4.5 is NEAR and 4.6 is FAR.
        assertEquals(Beacon.eBeaconProximity.IMMEDIATE, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.SENSORO, 0.49));
        assertEquals(Beacon.eBeaconProximity.NEAR, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.SENSORO, 1.8));
        assertEquals(Beacon.eBeaconProximity.FAR, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.SENSORO, 1.81));
        assertEquals(Beacon.eBeaconProximity.NEAR, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.KONTAKT, 2.5));
        assertEquals(Beacon.eBeaconProximity.NEAR, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.UNKNOWN, 4.5));
        assertEquals(Beacon.eBeaconProximity.FAR, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.UNKNOWN, 4.6));
        assertEquals(Beacon.eBeaconProximity.UNKNOWN, BeaconUtils.distanceToProximity(Beacon.eBeaconManufacturer.SENSORO, -1));
    }

    @Test
    public void aFrameWithoutTheIBeaconMarkerIsNoBeacon() {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55");
        byte[] frame = iBeaconFrame("f7826da6-4fa2-4e98-8024-bc5b71e0893e", 1, 2, -59);
        // Offset 8 holds the 0x15 of the marker; changing only that byte to 0x16 is enough for
        // parse to return null.
        frame[8] = 0x16;

        assertNull(new BeaconParser().parse(device, frame, -70, null));
    }
}
