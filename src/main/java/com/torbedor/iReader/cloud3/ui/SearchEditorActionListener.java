package com.torbedor.iReader.cloud3.ui;

import android.view.KeyEvent;
import android.widget.TextView;

/** The keyboard's search key searches the cloud shelf for the typed words. */
public class SearchEditorActionListener implements TextView.OnEditorActionListener {
    private final CloudFragment fragment;

    public SearchEditorActionListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        fragment.hideKeyboard();
        fragment.searchBooks(v.getText().toString().trim());
        return true;
    }
}
