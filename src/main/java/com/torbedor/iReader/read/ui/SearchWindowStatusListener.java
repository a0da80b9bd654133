/*
 * Keeps the fragment's search-shown flag in step with the search window: set on open, cleared on
 * close. On close it also makes the layout engine leave search and then refreshes the page.
 */
package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.ui.window.ListenerWindowStatus;
import com.torbedor.iReader.ui.window.WindowReadSearch;
/**
 * Open/close of the search window: leaving it ends the search and drops the marks of the hits.
 */
public class SearchWindowStatusListener implements ListenerWindowStatus {
    public final BookBrowserFragment fragment;
    public final WindowReadSearch window;

    public SearchWindowStatusListener(BookBrowserFragment fragment, WindowReadSearch window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onOpened(int id) {
        BookBrowserFragment.setSearchShown(fragment, true);
    }

    @Override
    public void onClosed(int id) {
        BookBrowserFragment.setSearchShown(fragment, false);
        if (fragment.layoutCore != null) {
            // exitSearch must come before onRefreshPage; the other way round the page would be
            // redrawn with the hit marks still in place.
            fragment.layoutCore.exitSearch();
            fragment.layoutCore.onRefreshPage(false);
        }
    }
}
