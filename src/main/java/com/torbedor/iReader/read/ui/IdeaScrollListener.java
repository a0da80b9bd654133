/*
 * Loads the next page of ideas once the idea list comes to rest at its end. The fragment's
 * ideaLoadEnd flag, set elsewhere, stops any further loads. The other fields are the query
 * arguments, handed on to loadIdeaPage as they were given at construction.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Scrolling the idea list to its end loads its next page (until the last one came).
 */
public class IdeaScrollListener implements AbsListView.OnScrollListener {
    public final BookBrowserFragment fragment;
    public final ListView listView;
    public final View footView;
    public final TextView titleView;
    public final boolean selectContent;
    public final int firstPart;
    public final int chapterIndex;
    public final int orRemark;
    public final StringBuilder suggestion;
    public final boolean isUp;

    public IdeaScrollListener(BookBrowserFragment fragment, ListView listView, View footView, TextView titleView, boolean selectContent,
                              int firstPart, int chapterIndex, int orRemark, StringBuilder suggestion, boolean isUp) {
        this.fragment = fragment;
        this.listView = listView;
        this.footView = footView;
        this.titleView = titleView;
        this.selectContent = selectContent;
        this.firstPart = firstPart;
        this.chapterIndex = chapterIndex;
        this.orRemark = orRemark;
        this.suggestion = suggestion;
        this.isUp = isUp;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Checking only when scrolling goes idle gives one load per fling rather than one per
        // scroll frame.
        if (scrollState != SCROLL_STATE_IDLE || fragment.ideaLoadEnd) {
            return;
        }
        // Example: with a count of 20 and last visible position 19, 19 >= 19 holds and the next
        // page loads; at position 18 nothing happens.
        if (view.getLastVisiblePosition() >= view.getCount() - 1) {
            // The suggestion builder is read here through toString, so changes made to it after
            // construction are used. Note that orRemark comes before chapterIndex in this call,
            // the reverse of the constructor's order.
            fragment.loadIdeaPage(listView, titleView, selectContent, firstPart, orRemark, chapterIndex, suggestion.toString(), false, footView);
        }
    }

    /**
     * Left empty because loading waits for the idle state.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
