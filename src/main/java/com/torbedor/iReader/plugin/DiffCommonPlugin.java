package com.torbedor.iReader.plugin;

/**
 * The web plugin holding the files shared by the other web plugins ("pluginwebdiff_common").
 */
public class DiffCommonPlugin extends WebPlugin {
    public DiffCommonPlugin(String pluginId) {
        super(pluginId);
    }
}
