/*
 * Decodes vendor fields from a raw BLE scan record into a Beacon. It recognises two packet layouts
 * from the software-version byte at index 38 and the high nibble of the hardware-version byte at
 * index 39. Layout "2"/"B0" supplies battery level and an accelerometer state, whose byte position
 * depends on the hardware version. Layout "3"/"C0" supplies battery, advertising interval and
 * transmit power, but only when byte 40 is 0x30. parse writes into the caller's Beacon as it goes
 * and reports whether a layout matched.
 */
package nz.co.rallavo.beacon.core;

class DefaultBeaconParser implements ParserStrategy
{
    private final static String TAG = DefaultBeaconParser.class.getSimpleName();

    /**
     * Returns true once a layout matches, even if the record is too short for some optional
     * fields; those fields keep whatever values the Beacon already had. Returns false for null or
     * short records and for unrecognised versions, and writes nothing in those cases.
     */
    @Override
    public final boolean parse(final Beacon beacon, final byte[] scanRecord)
    {
        // Requires at least 40 bytes so that indexes 38 and 39 exist; a 39-byte record is
        // rejected.
        if (scanRecord == null || scanRecord.length <= 39)
        {
            return false;
        }
        // Parse hardware and software versions
        String softwareVersion = Integer.toHexString(
                (scanRecord[38] & 0xFF)).toUpperCase();
        // The hardware byte is split into its two hex nibbles, so 0x23 gives "2" and then "2.3".
        // The software byte is formatted without a leading zero, so 0xB0 gives "B0" and 0x05 gives
        // "5".
        String hardwareVersion = Integer.toHexString(
                (scanRecord[39] & 0xFF) / 0x10);
        hardwareVersion += "." + Integer.toHexString(
                (scanRecord[39] & 0xFF) %  0x10);
        // Check if valid beacon packet.
        boolean valid;
        // Each layout also needs a minimum length. A "2"/"B0" record of 54 bytes or fewer fails
        // here and, since its hardware does not start with "3", is reported invalid.
        if (hardwareVersion.substring(0,1).equals("2") &&
                softwareVersion.equals("B0") && scanRecord.length > 53)
        {
            // Save versions
            beacon.hardwareVersion = hardwareVersion;
            beacon.softwareVersion = softwareVersion;
            // Masking makes the battery the unsigned value of byte 53, from 0 to 255.
            beacon.batteryLevel = scanRecord[53] & 0xff;
            // Parse accelerometer data
            if ((hardwareVersion.equals("2.2") ||
                    hardwareVersion.equals("2.1") ||
                    hardwareVersion.equals("2.0")) &&
                    scanRecord.length > 58)
            {
                // Hardware 2.0 to 2.2 keep the accelerometer status at byte 58; a record exactly
                // 59 bytes long qualifies.
                int status = scanRecord[58] & 0xFF;
                beacon.accelerometerState = toAccelerometerState(status);
            }
            else if (hardwareVersion.equals("2.3") && scanRecord.length > 59)
            {
                // Hardware 2.3 reads the status one byte later, at 59. Other 2.x versions get no
                // accelerometer state.
                int status = scanRecord[59] & 0xFF;
                beacon.accelerometerState = toAccelerometerState(status);
            }
            valid = true;
        }
        else if (hardwareVersion.substring(0,1).equals("3") &&
                softwareVersion.equals("C0") && scanRecord.length > 40)
        {
            // Save versions
            beacon.hardwareVersion = hardwareVersion;
            beacon.softwareVersion = softwareVersion;
            // Only a byte-40 value of 0x30 carries battery, interval and power. Any other value
            // leaves those fields untouched, but the record still counts as valid.
            switch (scanRecord[40] & 0xff)
            {
                case 0x30:
                    // Byte 52 is the last one read in this case, so at least 53 bytes are needed;
                    // shorter records skip the extra fields.
                    if (scanRecord.length <= 52)
                    {
                        break;
                    }
                    beacon.batteryLevel = scanRecord[51] & 0xff;
                    // Get advertising interval
                    int intervalData = scanRecord[52] & 0xf;
                    // The low nibble of byte 52 indexes a fixed table of intervals, and nibbles 10
                    // to 15 yield -1. For example, byte 0x35 has low nibble 5 and gives 546.25.
                    float interval;
                    switch (intervalData)
                    {
                        case 0x00: interval = 100.0F;
                            break;
                        case 0x01: interval = 152.5F;
                            break;
                        case 0x02: interval = 211.25F;
                            break;
                        case 0x03: interval = 318.75F;
                            break;
                        case 0x04: interval = 417.5F;
                            break;
                        case 0x05: interval = 546.25F;
                            break;
                        case 0x06: interval = 760F;
                            break;
                        case 0x07: interval = 852.5F;
                            break;
                        case 0x08: interval = 1022.5F;
                            break;
                        case 0x09: interval = 1285F;
                            break;
                        default: interval = -1F;
                    }
                    beacon.advertisingInterval = interval;

                    // Get TX Power Level
                    int tx = scanRecord[52] & 0xf0;
                    // The high nibble is shifted down and offset by one, giving 1 to 16; byte 0x35
                    // gives tx = 4.
                    tx = (tx >> 4) + 1;
                    Integer txPower = null;
                    // The table is chosen by the software version stored just above. A tx value
                    // absent from the chosen table leaves txPower null.
                    if (beacon.softwareVersion.equals("B0"))
                    {
                        switch (tx)
                        {
                            case 1:
                                txPower = -30;
                                break;
                            case 2:
                                txPower = -20;
                                break;
                            case 3:
                                txPower = -16;
                                break;
                            case 4:
                                txPower = -12;
                                break;
                            case 5:
                                txPower = -8;
                                break;
                            case 6:
                                txPower = -4;
                                break;
                            case 7:
                                txPower = 0;
                                break;
                            case 8:
                                txPower = 4;
                                break;
                        }
                    }
                    else if (beacon.softwareVersion.equals("C0"))
                    {
                        switch (tx)
                        {
                            case 1:
                                txPower = -30;
                                break;
                            case 2:
                                txPower = -20;
                                break;
                            case 3:
                                txPower = -16;
                                break;
                            case 4:
                                txPower = -12;
                                break;
                            case 5:
                                txPower = -30;
                                break;
                            case 6:
                                txPower = -20;
                                break;
                            case 7:
                                txPower = -16;
                                break;
                            case 8:
                                txPower = -12;
                                break;
                            case 9:
                                txPower = -8;
                                break;
                            case 10:
                                txPower = -4;
                                break;
                            case 11:
                                txPower = 0;
                                break;
                            case 12:
                                txPower = 4;
                                break;
                        }
                    }
                    // Assigned even when null, so an unmatched tx clears any earlier txPower;
                    // under "C0", tx 4 gives -12 and tx 13 gives null.
                    beacon.txPower = txPower;
                    break;
            }
            valid = true;
        }
        else
        {
            valid = false;
        }
        return valid;
    }

    /**
     * Callers pass the status already masked to 0-255, so a signed byte of -1 arrives as 255 and
     * maps to DISABLED.
     */
    private static Beacon.eAccelerometerState toAccelerometerState(
            final int status)
    {
        Beacon.eAccelerometerState state;
        switch (status)
        {
            case 0:
                state = Beacon.eAccelerometerState.STILL;
                break;
            case 1:
                state = Beacon.eAccelerometerState.MOVING;
                break;
            case 255:
                state = Beacon.eAccelerometerState.DISABLED;
                break;
            default:
                state = Beacon.eAccelerometerState.UNKNOWN;
        }
        return state;
    }
}
