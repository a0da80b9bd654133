package com.torbedor.iReader.ui.presenter;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.torbedor.iReader.plugin.dync.DynamicPluginHelper;
import com.torbedor.iReader.ui.fragment.LoadPluginFragment;

/**
 * The plugin loading page: it opens the plugin page its url names ("plugin://PLUGIN_ID/Page")
 * once that plugin is installed; a plugin that is not installed shows the error view, whose retry
 * asks again.
 */
public class LoadPluginPresenter extends FragmentPresenter<LoadPluginFragment> {

    public LoadPluginPresenter(LoadPluginFragment view) {
        super(view);
    }

    private String url() {
        Bundle args = getView().getArguments();
        return args == null ? null : args.getString("url");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        String url = url();
        loadPlugin(TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost());
    }

    public void loadPlugin(String pluginId) {
        if (!isViewAttached()) {
            return;
        }
        getView().setProgressText(pluginId == null ? "" : pluginId);
        if (pluginId != null && DynamicPluginHelper.isInstalled(pluginId)
                && DynamicPluginHelper.startFragment(true, getView().getActivity(), url(), getView().getArguments(), -1, false)) {
            getView().finish();
        } else {
            getView().showError(pluginId);
        }
    }
}
