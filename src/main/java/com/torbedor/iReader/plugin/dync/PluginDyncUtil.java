package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.os.Bundle;

/**
 * The shelf's name for DynamicPluginHelper (plugin paths and pages), with the start of a plugin
 * page as an activity.
 */
public class PluginDyncUtil extends DynamicPluginHelper {

    /** Starts the plugin page at url; false when its plugin is not installed. */
    public static boolean startActivity(Activity activity, String url, Bundle bundle) {
        return startPluginActivity(activity, url, bundle, -1, true);
    }
}
