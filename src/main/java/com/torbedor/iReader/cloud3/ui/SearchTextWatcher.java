/*
 * Keeps the search box's clear button in step with its text: the button shows while there is any
 * text and is gone when the box is empty.
 */
package com.torbedor.iReader.cloud3.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/** The search box's clear button shows while there is text. */
public class SearchTextWatcher implements TextWatcher {
    private final CloudFragment fragment;

    public SearchTextWatcher(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // GONE, unlike INVISIBLE, also frees the button's space; this runs after every edit,
        // including one that clears the box.
        fragment.searchClearBtn.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
    }
}
