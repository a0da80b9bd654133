package com.torbedor.iReader.read.ui;

import android.view.View;

import com.torbedor.iReader.View.box.listener.ListenerSeekBtnClick;

/**
 * The previous/next chapter buttons of the progress window: the reader turns to that chapter.
 */
public class ProgressSeekButtonListener implements ListenerSeekBtnClick {
    public final BookBrowserFragment fragment;
    public final String position;
    public final boolean byPage;

    public ProgressSeekButtonListener(BookBrowserFragment fragment, String position, boolean byPage) {
        this.fragment = fragment;
        this.position = position;
        this.byPage = byPage;
    }

    @Override
    public void onClick(View v, int progress) {
        BookBrowserFragment.accessJumpTo(fragment, progress, true);
    }
}
