package unnamed;

import java.nio.charset.Charset;

/**
 * The charset the app reads its own text files and server replies in.
 */
public final class Charsets {
    public static final Charset DEFAULT = Charset.forName("UTF-8");

    private Charsets() {
    }
}
