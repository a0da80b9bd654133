package com.torbedor.iReader.read.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * Touches on the book view while the page cannot be turned: a tap opens or closes the read menu.
 */
public class AlternateTouchListener implements View.OnTouchListener {
    public final BookBrowserFragment fragment;

    public AlternateTouchListener(BookBrowserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            fragment.toggleMenu();
        }
        return true;
    }
}
