/*
 * Runs the inherited install and, only when it returns true, calls PluginManager.loadDiffPlugin
 * for the same plugin id.
 */
package com.torbedor.iReader.plugin;

public class PluginAutoLoader extends PluginTask {

    public PluginAutoLoader(String pluginId) {
        super(pluginId);
    }

    @Override
    public boolean install() {
        boolean bool = super.install();
        if (bool) {
            PluginManager.loadDiffPlugin(mPluginId);
        }
        return bool;
    }

}
