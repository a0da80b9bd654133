/*
 * Serves the main shelf grid straight from the ShelfCacheManager singleton and keeps no list of
 * its own, so counts and items are whatever the cache holds at the moment the grid asks. getView
 * fills a recycled BookImageView with one book, or with as many of a folder's books as the view
 * accepts, then binds each cover and picks the cell's mode. Selection lives in the shared
 * BookShelfStateManager keyed by book id, the same map FolderBookAdapter uses, so both grids see
 * one set.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

import unnamed.BookHolder;
import unnamed.ShelfCacheManager;

/**
 * The cells of the main shelf grid from the shelf cache: a book, or a folder showing its first
 * books. In edit mode a cell is selected through BookShelfStateManager.
 */
public class BookShelfAdapter extends BaseAdapter implements DragSelectAdapter {
    private final Context context;

    public BookShelfAdapter(Context context) {
        this.context = context;
    }

    /** Reads the shelf again and redraws. */
    public void reload() {
        // The cache is reloaded before notifying, so the redraw reads the new items through
        // getCount and getItem.
        ShelfCacheManager.getInstance().loadSync();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return ShelfCacheManager.getInstance().getItemCount();
    }

    @Override
    public ShelfCacheManager.CacheItem getItem(int position) {
        return ShelfCacheManager.getInstance().getItem(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, not book ids, so an id changes whenever items move.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a BookImageView is reused; reset clears what the cell's previous position left
        // behind.
        BookImageView view = convertView instanceof BookImageView ? (BookImageView) convertView : new BookImageView(context);
        view.reset();
        ShelfCacheManager.CacheItem item = getItem(position);
        boolean folder = ShelfCacheManager.isFolder(item);
        view.setFolderMode(folder);
        if (folder) {
            List<BookHolder> books = ShelfCacheManager.getInstance().getFolderBooks(item.shelfItem.name);
            if (books != null) {
                for (BookHolder book : books) {
                    // addBook returns false once the folder cell is full, which ends the loop;
                    // later books of the folder get no slot.
                    if (!view.addBook(book)) {
                        break;
                    }
                }
            }
        } else if (item != null && item.book != null) {
            view.addBook(item.book);
        }
        // Folder slot i holds the i-th added book; a single book uses COVER_ID_MAIN, and a null
        // item leaves the count at zero.
        for (int i = 0; i < view.getBookCount(); i++) {
            view.bindCover(context, folder ? i : BookImageView.COVER_ID_MAIN, null, view.getBook(i).coverPath, false, false, false, true);
        }
        // Cells in edit mode show Selected or Edit; a folder is never selectable, so it always
        // shows Edit.
        view.setMode(BookShelfStateManager.getInstance().getMode() == BookShelfFragment.ShelfMode.Normal ? BookImageView.Mode.Normal
                : isIndexSelected(position) ? BookImageView.Mode.Selected : BookImageView.Mode.Edit);
        return view;
    }

    @Override
    public boolean isIndexSelectable(int index) {
        ShelfCacheManager.CacheItem item = getItem(index);
        // Only cells holding a single book can be selected; folders and empty items are passed
        // over by drag selection.
        return item != null && !ShelfCacheManager.isFolder(item) && item.book != null;
    }

    @Override
    public boolean isIndexSelected(int index) {
        ShelfCacheManager.CacheItem item = getItem(index);
        // isIndexSelectable runs first, so item.book is known to be non-null before its id is
        // read; the int id is widened to long to match the map's keys.
        return isIndexSelectable(index)
                && BookShelfStateManager.getInstance().getSelectedBooks().containsKey((long) item.book.id);
    }

    @Override
    public void setSelected(int index, boolean selected) {
        if (!isIndexSelectable(index)) {
            return;
        }
        BookHolder book = getItem(index).book;
        if (selected) {
            BookShelfStateManager.getInstance().select(book);
        } else {
            BookShelfStateManager.getInstance().unselect(book);
        }
        // Redraws so the changed cell shows its new mode.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return getCount();
    }
}
