package com.torbedor.iReader.plugin.dync;

/**
 * The version of the installed web plugin; 0 when none is installed (as here, see
 * DynamicPluginHelper), so callers take their paths for old or missing plugins.
 */
public class PluginVersionHelper {

    public static int getVersionCode() {
        return 0;
    }

    public static int getVersion() {
        return getVersionCode();
    }
}
