package com.torbedor.iReader.plugin;

/**
 * Installs a downloaded plugin. The plugins are separate packages that are not part of this
 * program (see PluginManager): no plugin package is found, and installing fails.
 */
public class PluginTask {
    public final String mPluginId;

    public PluginTask(String pluginId) {
        mPluginId = pluginId;
    }

    /** True when the plugin was installed. */
    public boolean install() {
        return false;
    }
}
