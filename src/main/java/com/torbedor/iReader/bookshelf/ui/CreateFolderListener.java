package com.torbedor.iReader.bookshelf.ui;

import android.text.TextUtils;

import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

/**
 * The name typed in the "create folder" dialog: a free name gets the selected books. When the
 * dialog was not for a new folder, cancelling goes back to the folder picker.
 */
public class CreateFolderListener implements IDefaultFooterListener {
    private final BookShelfFragment fragment;
    private final boolean createNew;

    public CreateFolderListener(BookShelfFragment fragment, boolean createNew) {
        this.fragment = fragment;
        this.createNew = createNew;
    }

    @Override
    public void onEvent(int what, Object msg) {
        if (what == BUTTON_YES && msg instanceof String && !TextUtils.isEmpty((String) msg)) {
            if (!BookShelfFragment.accessIsFolderNameTaken(fragment, (String) msg)) {
                FolderItemClickListener.moveSelectedBooks(fragment, (String) msg);
            }
        } else if (!createNew) {
            BookShelfFragment.accessShowMoveToFolder(fragment, 0);
        }
    }
}
