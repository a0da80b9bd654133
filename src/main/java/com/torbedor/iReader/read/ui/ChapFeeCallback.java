package com.torbedor.iReader.read.ui;

import unnamed.ChapterLoader;

import com.torbedor.iReader.app.APP;

/**
 * Result of loading (buying if needed) a serialized epub chapter: loaded opens it, else the engine is told it will not come.
 */
public class ChapFeeCallback implements ChapterLoader.ResultCallback {
    public final BookBrowserFragment fragment;
    public final int bookId;
    public final int chapIndex;

    public ChapFeeCallback(BookBrowserFragment fragment, int bookId, int chapIndex) {
        this.fragment = fragment;
        this.bookId = bookId;
        this.chapIndex = chapIndex;
    }

    @Override
    public void onResult(boolean success) {
        APP.hideProgressDialog();
        fragment.downloadingChapter = -1;
        if (success) {
            BookBrowserFragment.accessOpenBookChapter(fragment, bookId, chapIndex, true);
        } else if (fragment.layoutCore != null) {
            fragment.layoutCore.notifyDownLoadChapFinish(false);
        }
    }
}
