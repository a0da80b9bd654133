package com.torbedor.iReader.plugin;

/**
 * Loads the reader's plugins (separate APKs). They are not part of this program: none is loaded
 * and installing or loading one does nothing (see DynamicPluginHelper).
 */
public class PluginManager {

    public static boolean isLoaded(String pluginId) {
        return false;
    }

    public static boolean installAdPlugin(String pluginId) {
        return false;
    }

    public static boolean loadDiffPlugin(String pluginId) {
        return false;
    }

    /** The installed plugins (none). */
    public static java.util.List<plugin.PluginInfo> getInstalledPlugins() {
        return new java.util.ArrayList<plugin.PluginInfo>();
    }
}
