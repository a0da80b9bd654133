package com.torbedor.iReader.plugin;

import android.view.Window;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.PATH;

/**
 * Plugin folders and the small window settings plugins ask the host for.
 */
public class PluginUtil {

    /** The folder of the plugin (the plugins folder for ""). */
    public static String getPlugDir(String pluginName) {
        return PATH.getInsidePluginPath() + (pluginName == null || pluginName.length() == 0 ? "" : pluginName + "/");
    }

    /** Where the plugin is installed. */
    public static String getPathInfo(String pluginId) {
        return getPlugDir(pluginId);
    }

    /** Whether the user added the book list (kept in the reader settings). */
    public static Boolean isBooklistAdded(String bookListId) {
        return SPHelper.getInstance().getBoolean("booklist_added_" + bookListId, false);
    }

    public static void setBookDetailWindowAnim(Window window) {
        window.setWindowAnimations(R.style.Animation_ZYDialog_Bottom);
    }

    public static void setBottomInWindowAnim(Window window) {
        window.setWindowAnimations(R.style.pushBottomInAnimation);
    }
}
