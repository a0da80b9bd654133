/*
 * Presenter that passes the info for each plugin loaded by PluginManager to its DgViewFragment.
 */
package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.ui.fragment.DgViewFragment;

import java.util.HashMap;
import java.util.Set;

public class DiffPluginPresenter extends FragmentPresenter<DgViewFragment> {
    public DiffPluginPresenter(DgViewFragment mView) {
        super(mView);
    }

    public void loadDiffPlugins() {
        HashMap<String, DiffPluginModel.PluginInfo> diffPlugins = PluginManager.getLoadedDiffPlugin();
        Set<String> pluginIds = diffPlugins.keySet();

        // HashMap key order is not defined, so plugins may reach the view in any order.
        for (String currKey : pluginIds) {
            DiffPluginModel.PluginInfo currPluginInfo = diffPlugins.get(currKey);
            // Checked for each entry because destroyUI sets the view to null; with no view, no
            // entries are added.
            if (getView() != null) {
                getView().addPluginInfo(currPluginInfo);
            }
        }
    }
}
