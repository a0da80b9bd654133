package com.torbedor.iReader.ui.fragment;

import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;

import maintab.MainTabConfig;

/** Refreshes the bookshelf page of the main tabs, when it has been built. */
public class RefreshTask implements Runnable {

    public final MainTabFragment fragment;

    public RefreshTask(MainTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        MainTabFragment.TabEntry[] tabs = MainTabFragment.getTabs(fragment);
        if (tabs.length > 0 && tabs[0] != null && tabs[0].fragment instanceof BookShelfFragment) {
            BookShelfFragment.accessPostRefresh((BookShelfFragment) tabs[0].fragment);
        }
    }
}
