package com.torbedor.iReader.read.ui;

import android.view.View;

/**
 * The missing-fonts tip: tapping it closes the tip and opens the font window, where fonts are downloaded.
 */
public class LostFontsClickListener implements View.OnClickListener {
    public final BookBrowserFragment fragment;

    public LostFontsClickListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.mControl.dissmiss(900000004);
        fragment.showFontWindow();
    }
}
