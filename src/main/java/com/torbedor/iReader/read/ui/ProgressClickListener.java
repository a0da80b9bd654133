package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * The progress window's back button: returns to where reading stood when the window opened.
 */
public class ProgressClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;
    public final String position;

    public ProgressClickListener(BookBrowserFragment fragment, String position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (position != null && fragment.layoutCore != null) {
            fragment.layoutCore.onGotoPosition(position);
        }
    }
}
