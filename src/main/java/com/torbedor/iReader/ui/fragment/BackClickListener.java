package com.torbedor.iReader.ui.fragment;

import android.view.View;

/** The book library's back button: closes the library page. */
public class BackClickListener implements View.OnClickListener {

    public final BookLibraryFragment fragment;

    public BackClickListener(BookLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (!fragment.onBackPress()) {
            fragment.finish();
        }
    }
}
