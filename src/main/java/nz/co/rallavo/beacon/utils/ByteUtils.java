package nz.co.rallavo.beacon.utils;

/**
 * Utility class used for formatting bytes and bytes arrays.
 */
public final class ByteUtils
{
    /**
     * 2^16 as an int.
     */
    private static final int INT_SIZE = Double.valueOf(Math.pow(2, 16))
            .intValue();

    private static final char[] HEX_DIGITS = {
            '0', '1', '2', '3', '4', '5', '6', '7',
            '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
    };

    /**
     * Converts the first 16 bytes of a byte array into a hex string.
     * @param bytes Byte array of at least 16 bytes, e.g. a UUID.
     * @return 32-character lowercase hex string.
     */
    public static String toHexString(byte[] bytes)
    {
        // Only the first 16 bytes are read, and each byte yields two characters, e.g. 0x3A gives
        // "3a". Extra bytes are ignored.
        char[] buff = new char[32];
        for (int i = 0; i < 16; i++)
        {
            int b = bytes[i] & 0xFF;
            buff[i << 1] = HEX_DIGITS[b >>> 4];
            buff[(i << 1) + 1] = HEX_DIGITS[b & 0x0F];
        }
        return new String(buff);
    }

    /**
     * Converts a byte array into an integer.
     *
     * @param bytes Bytes array (big-endian order).
     * @return int converted from byte array.
     */
    public static int bytesToInt(byte[] bytes)
    {
        int bytesInt = 0;
        for (int i = 0; i < bytes.length; i++)
        {
            // Each byte is shifted 8 bits per position from the end. For example, {0x01, 0x02}
            // gives 0x0102 = 258.
            int shift = ((bytes.length - 1) - i) << 3;
            bytesInt += (bytes[i] & 0xFF) << shift;
        }
        return bytesInt;
    }
}
