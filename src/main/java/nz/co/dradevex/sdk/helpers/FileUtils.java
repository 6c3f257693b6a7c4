/*
 * Reads a whole file into a string decoded as UTF-8, turning any failure to open, read or close it
 * into null.
 */
package nz.co.dradevex.sdk.helpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Static file helpers.
 */
public final class FileUtils {

    /**
     * The whole file as UTF-8 text, or null when it cannot be read.
     */
    public static String readContents(File file) {
        // The buffer is sized before opening; a missing file reports length 0, then fails to open
        // and gives null.
        byte[] bytes = new byte[(int) file.length()];
        try {
            InputStream in = new FileInputStream(file);
            try {
                int read = 0;
                while (read < bytes.length) {
                    int n = in.read(bytes, read, bytes.length - read);
                    // End of stream before the buffer is full ends the loop, so a file that shrank
                    // yields only the bytes read.
                    if (n < 0) {
                        break;
                    }
                    read += n;
                }
                return new String(bytes, 0, read, "UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException ex) {
            return null;
        }
    }
}
