package com.torbedor.iReader.cloud3.ui;

import android.view.View;

/** The search box has grown: the search button of the title bar makes way for it. */
public class ShowSearchStepRunnable implements Runnable {
    private final CloudFragment fragment;

    public ShowSearchStepRunnable(CloudFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.searchMenuView.setVisibility(View.INVISIBLE);
    }
}
