package unnamed;

/**
 * The chameleon engine's settings that its local-page containers read: the native bridge's settings
 * and the version of the native side that pages are told in the user agent.
 */
public class ChameleonManager {
    /** The native side's version of the page protocol. */
    public static final int NATIVE_VERSION = 1;

    private static final ChameleonManager instance = new ChameleonManager();

    public static ChameleonManager getInstance() {
        return instance;
    }

    public JsBridge.Config getBridgeConfig() {
        return BridgeManager.instance().config();
    }

    public int getNativeVersion() {
        return NATIVE_VERSION;
    }
}
