/*
 * A Resources subclass that adds nothing; it is built from a given AssetManager, DisplayMetrics
 * and Configuration, passed straight to Resources.
 */
package com.torbedor.iReader.plugin;

import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * 插件Resources
 */
public class PluginResources extends Resources {

    public PluginResources(AssetManager assets, DisplayMetrics metrics, Configuration config) {
        super(assets, metrics, config);
    }

}
