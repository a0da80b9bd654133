/*
 * Handles the main top bar's two actions. The left one starts the search plugin from the tapped
 * view's context. The right one asks the currently shown tab page to open its menu.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.bookshelf.ui.TopTabLayout;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.fragment.base.BaseFragment;

import maintab.MainTabConfig;

/** The top bar's actions: left opens the search page, right opens the shown page's menu. */
public class TopTabActionListener implements TopTabLayout.TabActionListener {

    public final MainTabFragment fragment;

    public TopTabActionListener(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick(View view) {
        PluginRely.launchSearchPlugin(view.getContext());
    }

    @Override
    public void onRightClick(View view) {
        MainTabFragment.TabEntry[] tabs = MainTabFragment.getTabs(fragment);
        // The index comes from the shared MainTabConfig.currentTab, so it is bounds-checked
        // against this fragment's tab array, and empty entries or pages are skipped. For example,
        // currentTab -1, or a value equal to the tab count, does nothing.
        int current = MainTabConfig.currentTab;
        if (current >= 0 && current < tabs.length && tabs[current] != null) {
            BaseFragment page = tabs[current].fragment;
            if (page != null) {
                page.onMenuOpened();
            }
        }
    }
}
