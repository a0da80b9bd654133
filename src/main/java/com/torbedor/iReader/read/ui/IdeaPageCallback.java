/*
 * Serves two roles for a page of ideas. onConfirm repeats the request with the stored arguments
 * and reads the list and title through loadListener's references, which may be null or yield null.
 * onListLoaded hands the arrived ideas to the fragment through a static access method.
 */
package com.torbedor.iReader.read.ui;

import android.widget.ListView;

import com.torbedor.iReader.idea.bean.IdeaItem;

import java.util.ArrayList;

/**
 * A page of ideas arrived (the first fills the list) or the user asks to retry the failed load.
 */
public class IdeaPageCallback implements BookBrowserFragment.ListCallback {
    public final BookBrowserFragment fragment;
    public final boolean refresh;
    public final android.view.View footView;
    public final boolean isHighlight;
    public final int keyId;
    public final int type;
    public final int offset;
    public final String suggestion;
    public final BookBrowserFragment.IdeaLoadListener loadListener;

    public IdeaPageCallback(BookBrowserFragment fragment, boolean refresh, android.view.View footView, boolean isHighlight, int keyId, int type,
                            int offset, String suggestion, BookBrowserFragment.IdeaLoadListener loadListener) {
        this.fragment = fragment;
        this.refresh = refresh;
        this.footView = footView;
        this.isHighlight = isHighlight;
        this.keyId = keyId;
        this.type = type;
        this.offset = offset;
        this.suggestion = suggestion;
        this.loadListener = loadListener;
    }

    @Override
    public void onConfirm() {
        // Without a list view the retry is dropped silently; a missing title is passed on as null.
        ListView listView = loadListener.listViewRef == null ? null : loadListener.listViewRef.get();
        if (listView != null) {
            fragment.loadIdeaPage(listView, loadListener.titleRef == null ? null : loadListener.titleRef.get(), isHighlight, keyId, type,
                    offset, suggestion, refresh, footView);
        }
    }

    @Override
    public void onListLoaded(ListView listView, ArrayList<IdeaItem> ideas) {
        // Only the ideas go on; the fragment's accessOnIdeasLoaded decides how they are shown.
        BookBrowserFragment.accessOnIdeasLoaded(fragment, ideas);
    }
}
