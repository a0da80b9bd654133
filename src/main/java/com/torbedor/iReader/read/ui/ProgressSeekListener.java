package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.ui.extension.view.listener.SeekChangeListener;

/**
 * The progress slider moved: the reader jumps there (by page or by percent of the book).
 */
public class ProgressSeekListener implements SeekChangeListener {
    public final BookBrowserFragment fragment;
    public final String position;
    public final boolean byPage;

    public ProgressSeekListener(BookBrowserFragment fragment, String position, boolean byPage) {
        this.fragment = fragment;
        this.position = position;
        this.byPage = byPage;
    }

    @Override
    public void onSeekChange(View v, int progress) {
        BookBrowserFragment.accessJumpTo(fragment, progress, false);
    }
}
