package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

import com.torbedor.iReader.plugin.PluginRely;

/** The top bar's search button: opens the search page. */
public class TopTabSearchClickListener implements View.OnClickListener {

    public final TopTabLayout layout;

    public TopTabSearchClickListener(TopTabLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        PluginRely.launchSearchPlugin(v.getContext());
    }
}
