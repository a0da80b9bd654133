package unnamed;

/** Counts a plugin's use: an analytics event named by the plugin. */
public class PluginStatistics {
    public static void track(String plugin) {
        Analytics.onEvent(plugin);
    }
}
