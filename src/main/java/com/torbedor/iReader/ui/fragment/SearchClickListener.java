package com.torbedor.iReader.ui.fragment;

import android.view.View;

import com.torbedor.iReader.plugin.PluginRely;

/** The search box of the book library: opens the search page. */
public class SearchClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public SearchClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.getActivity() != null) {
            PluginRely.launchSearchPlugin(fragment.getActivity());
        }
    }
}
