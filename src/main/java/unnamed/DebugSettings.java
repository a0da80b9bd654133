package unnamed;

/**
 * Debug switches of the app: the web pages can be inspected in a debug build only.
 */
public class DebugSettings {
    private static final DebugSettings instance = new DebugSettings();

    public static DebugSettings getInstance() {
        return instance;
    }

    public boolean isWebDebugEnabled() {
        return AppConfig.debugBuild;
    }
}
