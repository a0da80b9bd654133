package unnamed;

/**
 * Process-wide debug switches: isDebug for the app's own debug logging, debug as set through
 * SDKManager.setDebug.
 */
public class DebugConfig {
    public static boolean isDebug = false;
    public static boolean debug = false;
}
