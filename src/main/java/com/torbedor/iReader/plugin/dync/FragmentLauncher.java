package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.os.Bundle;

/**
 * Opens pages that live in the plugins by name (see DynamicPluginHelper: only an installed plugin
 * can show them).
 */
public class FragmentLauncher {

    /** The address of the named page. */
    public static String loadFragment(String fragmentName) {
        return DynamicPluginHelper.getFragmentUrl(fragmentName);
    }

    public static boolean startForResult(Activity activity, String url, Bundle bundle, int requestCode, boolean isActivity) {
        return DynamicPluginHelper.startActivityOrFragmentForResult(activity, url, bundle, requestCode, isActivity);
    }
}
