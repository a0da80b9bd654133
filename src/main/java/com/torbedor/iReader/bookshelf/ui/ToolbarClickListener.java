package com.torbedor.iReader.bookshelf.ui;

import android.view.View;

/**
 * The shelf's title bar and folder bars: search (or leave edit), add, back, select all, the folder
 * name (edit it), the clear icon of the name editor and the top bar of the folder picker (close it).
 */
public class ToolbarClickListener implements View.OnClickListener {
    private final BookShelfFragment fragment;

    public ToolbarClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        BookShelfFragment f = fragment;
        if (v == f.searchIcon) {
            BookShelfFragment.accessSearchOrExit(f);
        } else if (v == f.addIcon) {
            BookShelfFragment.accessOnAddClick(f);
        } else if (v == f.backIcon) {
            BookShelfFragment.accessFinishEdit(f);
        } else if (v == f.selectAllText) {
            if (f.isFolderShown()) {
                BookShelfFragment.accessSelectAllInFolder(f);
            } else {
                BookShelfFragment.accessSelectAllInShelf(f);
            }
        } else if (v == f.folderNameText) {
            BookShelfFragment.accessShowFolderNameEdit(f);
        } else if (v == f.folderNameIcon) {
            f.folderNameEdit.setText("");
        } else if (v == f.folderOnlyTopBar) {
            BookShelfFragment.accessCloseMoveFolder(f, false, null);
        }
    }
}
