package com.torbedor.iReader.read.ui;

import unnamed.ChapterLoader;

import com.torbedor.iReader.tools.FILE;

/**
 * Result of downloading a serialized epub's shared resources: the page is laid out again with them; a failed download leaves no partial file.
 */
public class EpubResDownloadListener implements ChapterLoader.DownloadCallback {
    public final BookBrowserFragment fragment;
    public final String resPath;
    public final int bookId;

    public EpubResDownloadListener(BookBrowserFragment fragment, String resPath, int bookId) {
        this.fragment = fragment;
        this.resPath = resPath;
        this.bookId = bookId;
    }

    @Override
    public void onDownloadFinish(boolean success) {
        if (!success) {
            FILE.delete(resPath);
            return;
        }
        if (fragment.layoutCore != null && fragment.layoutCore.isBookOpened()) {
            fragment.layoutCore.onRefreshPage(true);
        }
    }
}
