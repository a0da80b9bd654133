package com.torbedor.iReader.bookshelf.ui;

import android.view.MotionEvent;
import android.view.View;

/**
 * The edit title bar lies over the shelf: touches on it stay there and don't reach the shelf.
 */
public class TitleTouchListener implements View.OnTouchListener {
    private final BookShelfFragment fragment;

    public TitleTouchListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
