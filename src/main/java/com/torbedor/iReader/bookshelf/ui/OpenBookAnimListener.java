package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The cover has opened over the screen: the book itself opens.
 */
public class OpenBookAnimListener extends AnimatorListenerAdapter {
    private final BookShelfFragment fragment;

    public OpenBookAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BookShelfFragment.accessOpenBook(fragment, true);
    }
}
