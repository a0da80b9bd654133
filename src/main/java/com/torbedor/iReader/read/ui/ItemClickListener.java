/*
 * Forwards a tap on an idea row to the list adapter, with the idea and row position captured when
 * the listener was made.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.idea.bean.IdeaItem;

/**
 * A tap on an idea of the list: its detail opens.
 */
public class ItemClickListener implements View.OnClickListener {
    public final BookBrowserFragment.IdeaListAdapter adapter;
    public final IdeaItem idea;
    public final int position;

    public ItemClickListener(BookBrowserFragment.IdeaListAdapter adapter, IdeaItem idea, int position) {
        this.adapter = adapter;
        this.idea = idea;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Uses the captured values, not the tapped view, so a row bound to another idea needs a
        // new listener.
        adapter.dispatchItemClick(idea, position);
    }
}
