/*
 * Copies the stream in 8 KB chunks until read returns -1, then decodes all the bytes at once. A
 * character whose bytes fall across two chunks therefore still decodes correctly. The stream is
 * left open.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

/**
 * Reads a whole stream into a string.
 */
public class StreamUtils {

    public static String readString(InputStream in, Charset charset) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), charset);
    }

    public static String readString(InputStream in, String charsetName) throws IOException {
        // An unknown or malformed charset name throws an unchecked exception here, not an
        // IOException.
        return readString(in, Charset.forName(charsetName));
    }
}
