package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.read.Search.SearchItem;
import com.torbedor.iReader.ui.window.WindowReadSearch;

/**
 * A hit picked in the search window: the reader goes there, and the quick bar (previous/next hit) replaces the window.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final BookBrowserFragment fragment;
    public final WindowReadSearch window;

    public SearchItemClickListener(BookBrowserFragment fragment, WindowReadSearch window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SearchItem item = fragment.searcher.getSearchResultData().getItem(position);
        if (item == null || fragment.layoutCore == null) {
            return;
        }
        fragment.layoutCore.onGotoPosition(item.mSearchPositionS);
        fragment.mControl.dissmiss(800000000);
        fragment.showQuickWindow();
    }
}
