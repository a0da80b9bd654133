package com.torbedor.iReader.ui.view.bookCityWindow;

import android.view.View;

/**
 * A tap on the common window's title: its page scrolls back to the top.
 */
public class ScrollUpdateListener implements View.OnClickListener {
    public final CommonWindow window;

    public ScrollUpdateListener(CommonWindow window) {
        this.window = window;
    }

    @Override
    public void onClick(View v) {
        if (window.webView != null) {
            window.webView.scrollTo(0, 0);
        }
    }
}
