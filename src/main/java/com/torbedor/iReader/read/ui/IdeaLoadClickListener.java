/*
 * Reloads the selection's ideas when the title is clicked. The title is disabled first, then
 * loadIdeaPage runs with the stored list, title and footer views, the suggestion text as it is at
 * click time, and true for refresh.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The idea window's title: reloads the ideas of the selection from the first page.
 */
public class IdeaLoadClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final TextView titleView;
    public final ListView listView;
    public final boolean selectContent;
    public final int firstPart;
    public final int chapterIndex;
    public final int orRemark;
    public final StringBuilder suggestion;
    public final boolean isUp;
    public final View footView;

    public IdeaLoadClickListener(BookBrowserFragment fragment, TextView titleView, ListView listView, boolean selectContent, int firstPart,
                                 int chapterIndex, int orRemark, StringBuilder suggestion, boolean isUp, View footView) {
        this.fragment = fragment;
        this.titleView = titleView;
        this.listView = listView;
        this.selectContent = selectContent;
        this.firstPart = firstPart;
        this.chapterIndex = chapterIndex;
        this.orRemark = orRemark;
        this.suggestion = suggestion;
        this.isUp = isUp;
        this.footView = footView;
    }

    @Override
    public void onClick(View v) {
        // Disabling the title blocks more clicks while the load runs; nothing in this class
        // enables it again.
        titleView.setEnabled(false);
        // suggestion is a StringBuilder read only now, so any edits made to it after construction
        // are included.
        fragment.loadIdeaPage(listView, titleView, selectContent, firstPart, orRemark, chapterIndex, suggestion.toString(), true, footView);
    }
}
