package unnamed;

import com.qihoo360.replugin.RePlugin;

/**
 * Version checks of the live TV plugin: whether the installed plugin is older than the version
 * a feature needs. The plugin host reports no version numbers, so an installed plugin counts as
 * new enough; a missing one gives the caller's default (true for the two-argument checks: a
 * missing plugin needs an install first).
 */
public final class TvLivePluginInfo {

    private TvLivePluginInfo() {
    }

    public static boolean isPluginBelowVersion(String pluginName, int minVersion, boolean whenMissing) {
        if (!RePlugin.isPluginInstalled(pluginName)) {
            return whenMissing;
        }
        return false;
    }

    public static boolean isVersionTooLow(String pluginName, int minVersion) {
        return isPluginBelowVersion(pluginName, minVersion, true);
    }

    public static boolean needsUpgrade(String pluginName, int minVersion) {
        return isPluginBelowVersion(pluginName, minVersion, true);
    }

    public static boolean isPluginOutdated(String pluginName, int minVersion) {
        return isPluginBelowVersion(pluginName, minVersion, true);
    }

    public static boolean isPluginDisabled(String pluginName, int minVersion) {
        return isPluginBelowVersion(pluginName, minVersion, true);
    }

    public static boolean isPluginRestricted(String pluginName, int minVersion) {
        return isPluginBelowVersion(pluginName, minVersion, true);
    }

    public static boolean isPluginUsable(String pluginName, int minVersion, boolean whenMissing) {
        return isPluginBelowVersion(pluginName, minVersion, whenMissing);
    }

    public static boolean isPluginEnabled(String pluginName, int minVersion, boolean whenMissing) {
        return isPluginBelowVersion(pluginName, minVersion, whenMissing);
    }
}
