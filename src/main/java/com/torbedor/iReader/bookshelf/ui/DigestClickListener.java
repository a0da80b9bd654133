package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * A tap on the digest or calendar of the sign header.
 */
public class DigestClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public DigestClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookShelfFragment.accessOnDigestClick(fragment, v);
    }
}
