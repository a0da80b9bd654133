package com.torbedor.iReader.ui.presenter;

import com.torbedor.iReader.Platform.Collection.behavior.BehaviorCollector;
import com.torbedor.iReader.ui.fragment.MainTabFragment;

/**
 * The main tabs' presenter: reports the book store tab being chosen.
 */
public class MainTabPresenter extends FragmentPresenter<MainTabFragment> {

    public MainTabPresenter(MainTabFragment view) {
        super(view);
    }

    public void onBookstoreSelected() {
        BehaviorCollector.reportClick("tab", "书城", "tab_bar", "底部导航");
    }
}
