/*
 * Keeps one plugin object per name in a static map and opens the search plugin with a Bundle of
 * launch extras. createPlugin returns the cached object, or builds a DiffCommonPlugin for one
 * fixed name and a WebPlugin for any other name. The search overloads add jumpSource, search_key
 * and def_show_key as supplied and launch "pluginweb_search" on the current activity. None of them
 * uses the Context argument.
 */
package com.torbedor.iReader.plugin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.ui.ActivityBase;
import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.tools.LOG;

public class PluginFactory {
    /**
     * After the first createPlugin call for a name, later calls get the same object back.
     */
    public static volatile ArrayMap<String, AbsPlugin> map = new ArrayMap<String, AbsPlugin>();

    /**
     * If a constructor throws, the exception is logged and null is returned; if the put fails, the
     * new plugin is returned without being cached.
     */
    public static AbsPlugin createPlugin(String pluginName) {
        AbsPlugin plugin = null;
        try {
            plugin = map.get(pluginName);
            if (plugin != null) {
                return plugin;
            } else {
                if ("pluginwebdiff_common".equals(pluginName)) {
                    plugin = new DiffCommonPlugin(pluginName);
                } else {
                    plugin = new WebPlugin(pluginName);
                }
                map.put(pluginName, plugin);
            }

        } catch (Exception e) {
            LOG.e(e);
        }
        return plugin;
    }

    public static void launchSearchPlugin(Context context, int jumpSource) {
        // Empty keyword, so only jumpSource carries meaning.
        launchSearchPlugin(context, "", jumpSource);
    }

    public static void launchSearchPluginWithBundle(Context context, Bundle bundle, int jumpSource) {
        // A null bundle is replaced by an empty one, and jumpSource overwrites any value the
        // caller already put under that key.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putInt("jumpSource", jumpSource);
        // The current activity must be an ActivityBase, or the cast throws.
        DynamicPluginHelper.launch((ActivityBase) APP.getCurrActivity(), DynamicPluginHelper.getPluginInfo("pluginweb_search"), bundle);
    }

    public static void launchSearchPlugin(Context context, int jumpSource, String key) {
        launchSearchPlugin(context, "", jumpSource, key);
    }

    public static void launchSearchPlugin(Context context, String keyword, int jumpSource) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpSource", jumpSource);
        bundle.putString("search_key", keyword);
        DynamicPluginHelper.launch(APP.getCurrActivity(), DynamicPluginHelper.getPluginInfo("pluginweb_search"), bundle);
    }


    public static void launchSearchPlugin(Context context, String keyword, int jumpSource, String key) {
        Bundle bundle = new Bundle();
        bundle.putInt("jumpSource", jumpSource);
        bundle.putString("search_key", keyword);
        bundle.putString("def_show_key", key);
        DynamicPluginHelper.launch((ActivityBase) APP.getCurrActivity(), DynamicPluginHelper.getPluginInfo("pluginweb_search"), bundle);
    }

    /**
     * Same as launchSearchPluginWithBundle; only the argument order differs.
     */
    public static void launchSearchPlugin(Context context, Bundle bundle, int jumpSource) {
        launchSearchPluginWithBundle(context, bundle, jumpSource);
    }
}
