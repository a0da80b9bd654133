package unnamed;

/**
 * Readies the short video (UGC) module once per process, before its first screen opens; the
 * module needs no set-up of its own here, so this only records that it ran.
 */
public final class UgcVideoModule {
    private static boolean initialized;

    private UgcVideoModule() {
    }

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
    }
}
