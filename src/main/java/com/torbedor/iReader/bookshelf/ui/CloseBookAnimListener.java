package com.torbedor.iReader.bookshelf.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The book has closed back onto its cover: the open-book overlay is let go.
 */
public class CloseBookAnimListener extends AnimatorListenerAdapter {
    private final BookShelfFragment fragment;

    public CloseBookAnimListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        BookShelfFragment.accessResetOpenAnimation(fragment);
    }
}
