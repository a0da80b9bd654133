/*
 * Retries a failed idea-list load from the list footer: the clicked view is hidden and the stored
 * callback's onConfirm runs.
 */
package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * The idea list footer's retry text: loads the list again.
 */
public class FooterRetryClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final BookBrowserFragment.ListCallback retry;
    public final View footer;

    public FooterRetryClickListener(BookBrowserFragment fragment, BookBrowserFragment.ListCallback retry, View footer) {
        this.fragment = fragment;
        this.retry = retry;
        this.footer = footer;
    }

    @Override
    public void onClick(View v) {
        // INVISIBLE, not GONE, keeps the view's space in the layout. The view stays hidden even
        // when no callback was given.
        v.setVisibility(View.INVISIBLE);
        if (retry != null) {
            retry.onConfirm();
        }
    }
}
