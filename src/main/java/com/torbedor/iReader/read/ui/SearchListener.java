package com.torbedor.iReader.read.ui;

import com.torbedor.iReader.read.Search.Searcher;

/**
 * Follows the book search: redraws the page as hits come in so the found words are marked.
 */
public class SearchListener implements Searcher.OnSearchListener {
    public final BookBrowserFragment fragment;

    public SearchListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchChange() {
        if (fragment.bookView2 != null) fragment.bookView2.requestRender();
    }

    @Override
    public void onSearchComplete(boolean success, boolean foundMore) {
        if (fragment.layoutCore != null) fragment.layoutCore.onRefreshPage(false);
    }

    @Override
    public void onSearchStart() {
        fragment.searchPending = true;
    }
}
