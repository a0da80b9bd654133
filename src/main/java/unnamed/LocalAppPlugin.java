package unnamed;

/**
 * The local-news app as a plugin: available once the plugin is installed.
 */
public class LocalAppPlugin {
    private static final String PLUGIN_NAME = "com.wellatro.local";

    public LocalAppPlugin() {
    }

    public boolean isAvailable() {
        return PluginManager.getInstance().isPluginSupported(PLUGIN_NAME, 0);
    }
}
