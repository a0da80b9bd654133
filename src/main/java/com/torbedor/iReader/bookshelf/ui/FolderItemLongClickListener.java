package com.torbedor.iReader.bookshelf.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * Long press on a book in a folder grid: the book is picked up and dragged from the finger.
 */
public class FolderItemLongClickListener implements AdapterView.OnItemLongClickListener {
    private final ViewGridFolder folder;

    public FolderItemLongClickListener(ViewGridFolder folder) {
        this.folder = folder;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (!(view instanceof BookImageFolderView)) {
            return false;
        }
        folder.resetDragState();
        folder.dragEnabled = true;
        folder.dragPosition = position;
        int[] location = new int[2];
        folder.getLocationInWindow(location);
        ViewGridFolder.startDragAt(folder, location[0] + folder.lastX, folder.lastRawY);
        return true;
    }
}
