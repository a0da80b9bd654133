package unnamed;

import com.qihoo360.replugin.RePlugin;

/**
 * Installs a plugin file into the plugin host and uninstalls one by its name; an install answers 1
 * when the host took the plugin, 0 when it did not.
 */
public class PluginInstaller {

    public static int install(String path, boolean immediately, int flags) {
        return RePlugin.install(path) ? 1 : 0;
    }

    public static void uninstall(String pluginName, int flags) {
        RePlugin.uninstall(pluginName);
    }
}
