package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.app.APP;

import maintab.MainTabConfig;

/**
 * Which main tab is shown, and switching to another (through the main tab page's message 1028756).
 */
public class MainTabManager {

    public static final int TAB_BOOKSHELF = 0, TAB_BOOKSTORE = 1, TAB_CATEGORY = 2, TAB_MINE = 3;
    public static final MainTabManager instance = new MainTabManager();

    public boolean isBookshelfTab() {
        return MainTabConfig.currentTab == TAB_BOOKSHELF;
    }

    public boolean isBookStoreTab() {
        return MainTabConfig.currentTab == TAB_BOOKSTORE;
    }

    public boolean isMineTab() {
        return MainTabConfig.currentTab == TAB_MINE;
    }

    public void selectTab(int position) {
        APP.sendMessage(1028756, position, 0);
    }
}
