/*
 * Fills the plugin information page: loadInfo walks the plugin manager's installed plugins and has
 * the fragment add one info view for each, in the list's order.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.ui.fragment.DgViewFragment;

import plugin.PluginInfo;

/**
 * The plugin information page: a row for each installed plugin.
 */
public class DgViewPresenter extends FragmentPresenter<DgViewFragment> {

    public DgViewPresenter(DgViewFragment view) {
        super(view);
    }

    public void loadInfo() {
        for (PluginInfo info : PluginManager.getInstalledPlugins()) {
            getView().addInfoView(info);
        }
    }
}
