package com.torbedor.iReader.plugin.dync;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.torbedor.iReader.ui.activity.ActivityContainer;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

/**
 * Opens pages of the reader's dynamic plugins (separate APKs loaded at run time). Plugin pages are
 * named by urls "plugin://PLUGIN_ID/PageName". The plugin APKs are not part of this program, so no
 * plugin is installed: the pages the program has itself open from their names in the fragment shell;
 * other lookups find nothing and their starts answer false, letting the caller go its own way.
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

    /**
     * The pages of the plugins' urls that the program itself has (plugin://PLUGIN_ID/Name, by
     * name); pages of other plugins need that plugin, and none is installed.
     */
    private static Class<? extends BaseFragment> hostPage(String name) {
        if ("BookNoteListFragment".equals(name)) {
            return com.torbedor.iReader.cloud3.ui.BookNoteListFragment.class;
        } else if ("AboutFragment".equals(name)) {
            return com.torbedor.iReader.ui.fragment.AboutFragment.class;
        } else if ("CloudFragment".equals(name)) {
            return com.torbedor.iReader.cloud3.ui.CloudFragment.class;
        } else if ("DownloadFragment".equals(name)) {
            return com.torbedor.iReader.batch.ui.DownloadFragment.class;
        }
        return null;
    }

    /** A page the url names (with the bundle as its arguments), or null. */
    public static BaseFragment createFragment(String url, Bundle bundle) {
        if (pluginIdOf(url) == null) {
            return null;
        }
        Class<? extends BaseFragment> page = hostPage(Uri.parse(url).getLastPathSegment());
        if (page == null) {
            return null;
        }
        try {
            BaseFragment fragment = page.newInstance();
            fragment.setArguments(bundle == null ? new Bundle() : new Bundle(bundle));
            return fragment;
        } catch (Exception e) {
            return null;
        }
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

    /** Opens the page the url names in the fragment shell (ActivityContainer); false when there is none. */
    public static boolean startFragment(boolean isShow, Activity activity, String url, Bundle bundle, int requestCode, boolean anim) {
        if (activity == null || createFragment(url, bundle) == null) {
            return false;
        }
        Intent intent = new Intent(activity, ActivityContainer.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        intent.putExtra("url", url);
        if (requestCode >= 0) {
            activity.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivity(intent);
        }
        return true;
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
