/*
 * Base for plugins identified by an id string. Subclasses supply install, uninstall, version,
 * update and readiness checks, while the base caches a path string looked up by id and maps known
 * ids to type codes.
 */
package com.torbedor.iReader.plugin;

import android.text.TextUtils;

/**
 * 插件接口
 */
public abstract class AbsPlugin {
    public final static double NO_CHECK_VERSION = 0.0;

    public String pluginId;
    /**
     * An empty value means the path has not been loaded yet.
     */
    public String pathInfo = "";

    public AbsPlugin(String pluginId) {
        this.pluginId = pluginId;
    }

    public abstract boolean isInstall(double minVersion, boolean isCheckUpdate);

    /**
     * 卸载插件
     *
     * @return 卸载是否成功
     */
    public abstract boolean uninstall();

    public abstract boolean isReady();

    public abstract double getCurrVersion();

    public abstract String getPluginName();

    public abstract boolean hasUpdate(double minVersion);

    /**
     * If the lookup returns empty or null, it runs again on each call.
     */
    public String getPathInfo() {
        if (!TextUtils.isEmpty(pathInfo)) {
            return pathInfo;
        }
        pathInfo = PluginUtil.getPathInfo(pluginId);
        return pathInfo;
    }

    /**
     * For example, "pluginweb_search" matches the prefix and gives 5, "plugin_tts" gives 2, and a
     * null id gives -1 without a dereference.
     */
    public int getType() {
        if ("plugin_tts".equals(pluginId))
            return 2;
        else if ("plugin_dict2".equals(pluginId))
            return 3;
        else if ("plugin_office".equals(pluginId))
            return 4;
        else if (!TextUtils.isEmpty(pluginId) && pluginId.startsWith("pluginweb"))
            return 5;
        else
            return -1;

    }
}
