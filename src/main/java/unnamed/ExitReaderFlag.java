package unnamed;

/**
 * Set when the reader must close as soon as it comes back to the front.
 */
public class ExitReaderFlag {

    public static final ExitReaderFlag INSTANCE = new ExitReaderFlag();
    public volatile boolean set;

    public static ExitReaderFlag getInstance() {
        return INSTANCE;
    }

    public boolean isSet() {
        return set;
    }

    public void set(boolean set) {
        this.set = set;
    }
}
