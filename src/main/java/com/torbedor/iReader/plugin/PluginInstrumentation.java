/*
 * Hooks activity creation: before the base Instrumentation builds the activity, it points the
 * intent's extras at the application class loader and, for SearchActivity, loads the
 * pluginweb_search plugin.
 */
package com.torbedor.iReader.plugin;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Bundle;

import com.torbedor.iReader.app.IreaderApplication;

public class PluginInstrumentation extends Instrumentation {

    @Override
    public Activity newActivity(ClassLoader cl, String className, Intent intent) throws InstantiationException,
            IllegalAccessException, ClassNotFoundException {
        if (intent != null) {
            Bundle b = intent.getExtras();
            if (b != null) {
                // Only set when extras exist; custom classes in those extras are then unparceled
                // with the application's loader.
                intent.setExtrasClassLoader(IreaderApplication.getInstance().getClassLoader());
            }
            if ("com.torbedor.iReader.search.ui.SearchActivity".equals(className)) {
                PluginManager.loadDiffPlugin("pluginweb_search");
            }
        }
        return super.newActivity(cl, className, intent);
    }

}
