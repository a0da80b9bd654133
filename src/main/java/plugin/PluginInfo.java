package plugin;

/**
 * An installed plugin as the plugin runtime describes it: its name, version and where its package is.
 */
public class PluginInfo {
    public String name;
    public int version;
    public String path;

    @Override
    public String toString() {
        return name + " " + version + " " + path;
    }
}
