/*
 * Singleton whose isConnected reports the NetworkUtil connection check.
 */
package unnamed;

/**
 * Tells whether the device is online.
 */
public class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public boolean isConnected() {
        return NetworkUtil.isNetworkConnected();
    }
}
