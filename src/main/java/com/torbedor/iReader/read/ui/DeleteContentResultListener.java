package com.torbedor.iReader.read.ui;

import android.widget.CheckBox;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The answer to the chapter error dialog: with the box checked, the current chapter's downloaded file is deleted and the chapter is downloaded again (reader message 362).
 */
public class DeleteContentResultListener implements IDefaultFooterListener {
    public final BookBrowserFragment fragment;
    public final CheckBox box;

    public DeleteContentResultListener(BookBrowserFragment fragment, CheckBox box) {
        this.fragment = fragment;
        this.box = box;
    }

    @Override
    public void onEvent(int what, Object msg) {
        fragment.deleteDialogShown = false;
        if (what != BUTTON_YES || !box.isChecked() || fragment.book == null || fragment.book.getBookItem() == null) {
            return;
        }
        int bookId = fragment.book.getBookItem().mBookID;
        int chapterId = fragment.book.getChapterId();
        FILE.delete(PATH.getChapPathName(bookId, chapterId));
        if (fragment.getHandler() != null) {
            fragment.getHandler().sendMessage(fragment.getHandler().obtainMessage(362, Integer.valueOf(chapterId)));
        }
    }
}
