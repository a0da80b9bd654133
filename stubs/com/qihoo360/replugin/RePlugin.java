// Stand-in for RePlugin (com.qihoo360.replugin, not served by any registry): only what this app calls.
package com.qihoo360.replugin;

import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/** The plugin host. No plugin is installed here: lookups find nothing and plugin screens do not open. */
public class RePlugin {
    public static boolean isPluginInstalled(String pluginName) {
        return false;
    }

    public static boolean isPluginUsed(String pluginName) {
        return false;
    }

    public static boolean preload(String pluginName) {
        return false;
    }

    /** The plugin's class loader, or null when the plugin is not installed. */
    public static ClassLoader fetchClassLoader(String pluginName) {
        return null;
    }

    /** A binder the plugin publishes, or null when the plugin is not installed. */
    public static IBinder fetchBinder(String pluginName, String binderName) {
        return null;
    }

    /** Opens a plugin screen named by the intent; false when it cannot be opened. */
    public static boolean startActivity(Context context, Intent intent) {
        return false;
    }

    /** Opens the given activity of a plugin; false when it cannot be opened. */
    public static boolean startActivity(Context context, Intent intent, String pluginName, String activity) {
        return false;
    }

    /** Installs the plugin file at the path; false: no plugin can be installed here. */
    public static boolean install(String path) {
        return false;
    }

    /** Uninstalls the named plugin; false: none is installed here. */
    public static boolean uninstall(String pluginName) {
        return false;
    }
}
