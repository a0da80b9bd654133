/*
 * Counts a plugin as installed when its folder exists and the version read from the folder's
 * "version" file reaches the minimum. Uninstalling deletes the folder, and each version check
 * reads the file again.
 */
package com.torbedor.iReader.plugin;

import com.torbedor.iReader.tools.FILE;

/**
 * A web plugin: pages unpacked into its plugin folder, with its version in the folder's "version"
 * file.
 */
public class WebPlugin extends AbsPlugin {

    public WebPlugin(String pluginId) {
        super(pluginId);
    }

    @Override
    public boolean isInstall(double minVersion, boolean isCheckUpdate) {
        return FILE.isDirExist(PluginUtil.getPlugDir(pluginId)) && getCurrVersion() >= minVersion;
    }

    @Override
    public boolean uninstall() {
        return FILE.delete(PluginUtil.getPlugDir(pluginId));
    }

    @Override
    public boolean isReady() {
        return isInstall(NO_CHECK_VERSION, false);
    }

    @Override
    public double getCurrVersion() {
        // Null text or text that is not a number gives 0; for example " 2.5\n" trims to 2.5, so
        // isInstall(2.0, ...) is true and hasUpdate(3.0) is true.
        String version = FILE.read(PluginUtil.getPlugDir(pluginId) + "version");
        try {
            return version == null ? 0 : Double.parseDouble(version.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public String getPluginName() {
        return pluginId;
    }

    @Override
    public boolean hasUpdate(double minVersion) {
        // Uses the same version read, so a plugin without a version file (0) has an update for any
        // positive minimum.
        return getCurrVersion() < minVersion;
    }
}
