package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

import com.torbedor.iReader.DB.DBAdapter;

import unnamed.BookHolder;
import unnamed.ShelfCacheManager;

/**
 * Taps on a folder grid, or on the folder picker of "move to folder": a folder of the picker
 * takes the selected books, its "new folder" cell asks for a name first.
 */
public class FolderItemClickListener implements AdapterView.OnItemClickListener {
    private BookShelfFragment fragment;
    private ViewGridFolder folderGrid;

    public FolderItemClickListener(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    public FolderItemClickListener(ViewGridFolder folderGrid) {
        this.folderGrid = folderGrid;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (folderGrid != null) {
            if (folderGrid.getAdapter() instanceof FolderBookAdapter) {
                ((FolderBookAdapter) folderGrid.getAdapter()).open(position, view);
            }
            return;
        }
        Object item = parent.getAdapter().getItem(position);
        if (item instanceof String) {
            moveSelectedBooks(fragment, (String) item);
        } else {
            BookShelfFragment.accessShowNewFolderDialog(fragment, fragment.getActivity());
        }
    }

    /** Puts the selected books into the folder (made when missing) and leaves the picker. */
    public static void moveSelectedBooks(BookShelfFragment fragment, String folder) {
        DBAdapter db = DBAdapter.getInstance();
        if (!db.queryIfExisClassNameFolder(folder)) {
            db.insertShelfItemFolder(folder, db.queryFirstOrder() - 1);
        }
        int folderOrder = db.queryShelfOrderByClass(folder);
        int order = db.queryFirstInFolderOrder(folder);
        for (BookHolder book : BookShelfStateManager.getInstance().getSelectedBooks().values()) {
            String oldFolder = book.className;
            db.updateBookClass(book.id, folder);
            db.updateShelfItemAll(book.id, folder, --order, folderOrder, 3);
            if (oldFolder != null && !oldFolder.equals(folder)) {
                db.deleteFolderIfIsEmpty(oldFolder);
            }
        }
        BookShelfStateManager.getInstance().reset();
        ShelfCacheManager.getInstance().invalidate();
        BookShelfFragment.accessCloseMoveFolder(fragment, true, null);
        fragment.refreshShelfData(true);
    }
}
