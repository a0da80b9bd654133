package com.torbedor.iReader.ui.fragment;

import android.view.View;

/**
 * A tap on the book library's category title: the library scrolls back to its top.
 */
public class TitleClickListener implements View.OnClickListener {
    public final BookLibraryFragment fragment;

    public TitleClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.mMainContent != null) {
            fragment.mMainContent.animateScrollTo(0);
        }
    }
}
