package com.torbedor.iReader.Plug.Fragment;

import android.app.Activity;
import android.view.KeyEvent;

/**
 * A plugin's page shown in the host's proxy activity: attached to it with the plugin's package, it
 * gets the activity's key and back presses first (true: handled).
 */
public interface FragmentPlugin {
    void attach(Activity proxyActivity, PluginPackage pluginPackage);

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onBackPressed();
}
