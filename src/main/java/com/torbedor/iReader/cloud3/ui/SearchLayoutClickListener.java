package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** Taps on the search bar itself stay on it (they do not reach the list under it). */
public class SearchLayoutClickListener implements View.OnClickListener {
    private final CloudFragment fragment;

    public SearchLayoutClickListener(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
    }
}
