package com.torbedor.iReader.read.ui;

import unnamed.ChapterLoader;
import unnamed.DownloadTaskManager;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The answer to "chapters are still downloading, leave?": leaving cancels the download (fee books by pack key, others by file).
 */
public class ExitDownloadDialogListener implements IDefaultFooterListener {
    public final BookBrowserFragment fragment;
    public final String packKey;
    public final String bookFile;

    public ExitDownloadDialogListener(BookBrowserFragment fragment, String packKey, String bookFile) {
        this.fragment = fragment;
        this.packKey = packKey;
        this.bookFile = bookFile;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what != BUTTON_YES) {
            return;
        }
        ChapterLoader.getInstance().cancel(packKey);
        DownloadTaskManager.Holder.getInstance().cancel(bookFile);
        BookBrowserFragment.invokeExitReader(fragment);
    }
}
