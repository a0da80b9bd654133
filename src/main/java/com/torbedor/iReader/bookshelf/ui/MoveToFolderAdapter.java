/*
 * Adapter of the move-to-folder grid: the constructor copies each row's shelfItemClass from the
 * cursor into a folder list and closes the cursor, and each cell is a BookImageView filled with
 * the covers cached for its folder. Positions map to the list with an offset of one when the
 * create cell is shown, and the DragSelectAdapter selection methods report nothing selectable.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.BookHolder;
import unnamed.ShelfCacheManager;

/**
 * The folders of the "move to folder" picker, read from the shelf items of the cursor; with
 * showCreate a "new folder" cell (item null) comes first. Nothing here is selectable.
 */
public class MoveToFolderAdapter extends BaseAdapter implements DragSelectAdapter {
    private final Context context;
    private final List<String> folders = new ArrayList<String>();
    private final boolean showCreate;

    public MoveToFolderAdapter(Context context, ViewGridMoveToFolder grid, Cursor cursor, boolean showCreate) {
        this.context = context;
        this.showCreate = showCreate;
        try {
            // Rows are read from the cursor's current position onward, and finally closes the
            // cursor even if reading fails, so the caller must not use it afterwards.
            int column = cursor.getColumnIndex("shelfItemClass");
            while (cursor.moveToNext()) {
                folders.add(cursor.getString(column));
            }
        } finally {
            cursor.close();
        }
    }

    @Override
    public int getCount() {
        return folders.size() + (showCreate ? 1 : 0);
    }

    @Override
    public String getItem(int position) {
        // With showCreate and folders [A, B], position 0 gives index -1 and null, position 2 gives
        // B; any out-of-range index also returns null.
        int index = showCreate ? position - 1 : position;
        return index >= 0 && index < folders.size() ? folders.get(index) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageView view = convertView instanceof BookImageView ? (BookImageView) convertView : new BookImageView(context);
        // Recycled views are reset first so covers of an earlier folder do not remain.
        view.reset();
        String folder = getItem(position);
        view.setFolderMode(folder != null);
        List<BookHolder> books = folder == null ? null : ShelfCacheManager.getInstance().getFolderBooks(folder);
        if (books != null) {
            // Covers are bound until the list runs out or addBook returns false, so a cell shows
            // only as many books as it accepts.
            for (int i = 0; i < books.size() && view.addBook(books.get(i)); i++) {
                view.bindCover(context, i, null, books.get(i).coverPath, false, false, false, true);
            }
        }
        return view;
    }

    @Override
    public boolean isIndexSelectable(int index) {
        return false;
    }

    @Override
    public boolean isIndexSelected(int index) {
        return false;
    }

    @Override
    public void setSelected(int index, boolean selected) {
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
