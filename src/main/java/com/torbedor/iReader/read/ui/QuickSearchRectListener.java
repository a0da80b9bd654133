/*
 * Dispatches taps on the quick search bar by the tapped view's tag: "search" closes the quick
 * window and opens the search window, while "pre" and "next" step the fragment's searcher to the
 * previous or next hit.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.window.WindowReadQuick;

/**
 * The quick search bar's buttons (tags): search reopens the search window, pre/next go to the previous/next hit.
 */
public class QuickSearchRectListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final WindowReadQuick window;

    public QuickSearchRectListener(BookBrowserFragment fragment, WindowReadQuick window) {
        this.fragment = fragment;
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        // Tags are compared with equals on the string, so a null or unknown tag does nothing.
        Object tag = v.getTag();
        if ("search".equals(tag)) {
            // The window with id 900000002 is closed before the search window opens, so the two
            // are not shown together.
            fragment.mControl.dissmiss(900000002);
            fragment.showSearchWindow();
        } else if ("pre".equals(tag)) {
            fragment.searcher.gotoPrevPage();
        } else if ("next".equals(tag)) {
            fragment.searcher.gotoNextPage();
        }
    }
}
