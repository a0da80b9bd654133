package unnamed;

/**
 * The network verbose log switch of the testers' tools: kept in the "enabled_network_verbose_log"
 * preference, which the process reads when it starts.
 */
public class NetworkLogger {

    private static final NetworkLogger INSTANCE = new NetworkLogger();

    public static NetworkLogger getInstance() {
        return INSTANCE;
    }

    public void setEnabled(boolean enabled) {
        PrefsUtil.setBoolean("enabled_network_verbose_log", enabled);
    }
}
