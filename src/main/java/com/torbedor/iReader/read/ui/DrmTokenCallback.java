package com.torbedor.iReader.read.ui;

import unnamed.ChapterLoader;

/**
 * Result of loading a chapter's DRM token: loaded opens the chapter, else the load error is shown (message -119).
 */
public class DrmTokenCallback implements ChapterLoader.ResultCallback {
    public final BookBrowserFragment fragment;
    public final int chapterIndex;
    public final int bookId;

    public DrmTokenCallback(BookBrowserFragment fragment, int chapterIndex, int bookId) {
        this.fragment = fragment;
        this.chapterIndex = chapterIndex;
        this.bookId = bookId;
    }

    @Override
    public void onResult(boolean success) {
        if (success) {
            BookBrowserFragment.accessOpenBookChapter(fragment, bookId, chapterIndex, false);
        } else if (fragment.getHandler() != null) {
            fragment.getHandler().sendEmptyMessage(-119);
        }
    }
}
