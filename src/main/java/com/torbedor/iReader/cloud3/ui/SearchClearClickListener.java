/*
 * The clear button empties the search box and leaves the search bar open.
 */
package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The clear button empties the search box. */
public class SearchClearClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public SearchClearClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.searchEdit.setText("");
    }
}
