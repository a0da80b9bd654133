package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Opens pages of the reader's dynamic plugins (separate APKs loaded at run time). Plugin pages are
 * named by urls "plugin://PLUGIN_ID/PageName". The plugin APKs are not part of this program, so no
 * plugin is installed: lookups find nothing and each start answers false, letting the caller go
 * its own way.
 */
public class DynamicPluginHelper {

    public static final String SCHEME = "plugin://";

    /** The class name a plugin would register for a host page class; plugins use the same names. */
    public static String toPluginClassName(String className) {
        return className;
    }

    public static String getPluginPath(String pluginId) {
        return SCHEME + pluginId;
    }

    public static String getPluginUri(String pluginId) {
        return getPluginPath(pluginId);
    }

    public static String getPluginUrl(String pluginIdOrClass) {
        return getPluginPath(pluginIdOrClass);
    }

    public static String getFragmentUrl(String fragmentName) {
        return getPluginPath("pluginwebdiff_bookstore") + "/" + fragmentName;
    }

    /** The installed plugin's holder, or null when it is not installed. */
    public static PluginHolder getPluginInfo(String pluginId) {
        return isInstalled(pluginId) ? new PluginHolder() : null;
    }

    public static boolean isInstalled(String pluginId) {
        return false;
    }

    private static String pluginIdOf(String url) {
        if (TextUtils.isEmpty(url) || !url.startsWith(SCHEME)) {
            return null;
        }
        return Uri.parse(url).getHost();
    }

    /** A page of an installed plugin, or null. */
    public static BaseFragment createFragment(String url, Bundle bundle) {
        // Only an installed plugin can build its pages.
        return null;
    }

    public static BaseFragment parseFragment(String url, Bundle bundle) {
        return createFragment(url, bundle);
    }

    public static BaseFragment getFragment(String fragmentId, Bundle bundle) {
        return createFragment(fragmentId, bundle);
    }

    public static BaseFragment getPluginFragment(String fragmentId, Bundle bundle) {
        return createFragment(fragmentId, bundle);
    }

    public static boolean launch(Activity activity, PluginHolder plugin, Bundle bundle) {
        return plugin != null && plugin.mIsInstalled;
    }

    public static boolean startPluginActivity(Activity activity, String className, Bundle bundle, int requestCode, boolean anim) {
        return false;
    }

    public static boolean startFragment(boolean isShow, Activity activity, String url, Bundle bundle, int requestCode, boolean anim) {
        return activity != null && createFragment(url, bundle) != null;
    }

    public static boolean startPluginFragment(boolean isShow, Activity activity, String url, Bundle bundle, int requestCode, boolean anim) {
        return startFragment(isShow, activity, url, bundle, requestCode, anim);
    }

    public static boolean startPluginFragment(Activity activity, String url, Bundle bundle, int requestCode, boolean anim) {
        return startFragment(true, activity, url, bundle, requestCode, anim);
    }

    public static boolean openPluginPage(Activity activity, String url, Bundle bundle, int requestCode, boolean anim) {
        return startFragment(true, activity, url, bundle, requestCode, anim);
    }

    public static void startActivityOrFragment(Activity activity, String url, Bundle bundle) {
        startFragment(true, activity, url, bundle, -1, true);
    }

    public static boolean startActivityOrFragmentForResult(Activity activity, String url, Bundle bundle, int requestCode, boolean isActivity) {
        return startFragment(true, activity, url, bundle, requestCode, true);
    }

    /** True when the url is a plugin page and was opened. */
    public static boolean handleUrl(boolean isShow, Activity activity, String url, Bundle bundle, boolean anim) {
        return pluginIdOf(url) != null && startFragment(isShow, activity, url, bundle, -1, anim);
    }

    public static boolean openWebPage(Activity activity, String url, Bundle bundle) {
        return startFragment(true, activity, url, bundle, -1, true);
    }
}
