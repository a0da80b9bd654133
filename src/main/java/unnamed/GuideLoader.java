package unnamed;

/**
 * Loads what the usage guide's role page offers.
 */
public interface GuideLoader {
    void execute();

    void cancel();
}
