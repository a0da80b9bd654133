package unnamed;

/**
 * Holds the native bridge's settings that every local page of a chameleon template is set up with.
 */
public class BridgeManager {
    private static final BridgeManager instance = new BridgeManager();

    private final WebBridgeConfig.Options options = new WebBridgeConfig.Options();

    public static BridgeManager instance() {
        return instance;
    }

    public WebBridgeConfig.Options config() {
        return options;
    }
}
