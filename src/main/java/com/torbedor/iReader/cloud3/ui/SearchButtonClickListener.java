package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The search bar's button searches for the typed words, or closes the bar when there are none. */
public class SearchButtonClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public SearchButtonClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        String keyword = fragment.searchEdit.getText().toString().trim();
        if (keyword.length() == 0) {
            fragment.hideSearchAnim();
        } else {
            fragment.hideKeyboard();
            fragment.searchBooks(keyword);
        }
    }
}
