/*
 * Static helper that copies a file byte for byte in 8 KB chunks. try-with-resources closes both
 * streams even when a read or write throws.
 */
package in.sylerex.itrain.uttils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUttil {
    /**
     * Copies src to dst, making dst's folder first.
     */
    public static void copy(File src, File dst) throws IOException {
        // If the folder cannot be made, the FileOutputStream below fails with
        // FileNotFoundException.
        dst.getParentFile().mkdirs();
        try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(dst)) {
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
    }
}
