/*
 * Backs the grid of one open folder with its own copy of the folder's books, unlike the main shelf
 * adapter, which reads the cache. Selection is kept in the shared BookShelfStateManager keyed by
 * book id, so picks made here and in the main grid form one set. The drag position, set through
 * ShelfPresenter, hides one cell while its book is carried, and taps reach the OpenListener
 * through open.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import unnamed.BookHolder;

/**
 * The books of one open folder. A tap on a book goes to the OpenListener; in edit mode the
 * books are selected through BookShelfStateManager. The cell being dragged is left empty.
 */
public class FolderBookAdapter extends BaseAdapter implements DragSelectAdapter, ShelfPresenter {

    /** Hears a tap on a book of the folder. */
    public interface OpenListener {
        void onOpen(BookHolder book, View view);
    }

    private final Context context;
    /**
     * Copies on every write, so iterating readers see a stable snapshot while setBooks replaces
     * the contents.
     */
    private final CopyOnWriteArrayList<BookHolder> books = new CopyOnWriteArrayList<BookHolder>();
    private OpenListener openListener;
    /**
     * -1 means no cell is being dragged, since it matches no position.
     */
    private int dragPosition = -1;

    public FolderBookAdapter(Context context, List<BookHolder> books) {
        this.context = context;
        setBooks(books);
    }

    public void setBooks(List<BookHolder> list) {
        // The caller's list is copied rather than kept, so its later changes show only after
        // another setBooks; null gives an empty folder.
        books.clear();
        if (list != null) {
            books.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOpenListener(OpenListener listener) {
        openListener = listener;
    }

    public boolean isAllSelected() {
        for (int i = 0; i < books.size(); i++) {
            if (!isIndexSelected(i)) {
                return false;
            }
        }
        // The loop alone would return true for an empty folder, so emptiness is checked here and
        // gives false.
        return !books.isEmpty();
    }

    /** A tap on the book at position. */
    public void open(int position, View view) {
        BookHolder book = getItem(position);
        // An out-of-range position or a missing listener makes the tap do nothing.
        if (openListener != null && book != null) {
            openListener.onOpen(book, view);
        }
    }

    @Override
    public void setDragPosition(int position) {
        dragPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return books.size();
    }

    @Override
    public BookHolder getItem(int position) {
        // Out-of-range positions give null instead of throwing, which is the bounds check that
        // open, isIndexSelectable and setSelected rely on.
        return position >= 0 && position < books.size() ? books.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BookImageFolderView view = convertView instanceof BookImageFolderView ? (BookImageFolderView) convertView
                : new BookImageFolderView(context);
        view.reset();
        BookHolder book = getItem(position);
        if (book != null) {
            view.addBook(book);
            view.bindCover(context, BookImageView.COVER_ID_MAIN, null, book.coverPath, false, false, false, true);
        }
        // INVISIBLE rather than GONE keeps the dragged cell's space, so the other cells do not
        // shift under the finger.
        view.setVisibility(position == dragPosition ? View.INVISIBLE : View.VISIBLE);
        // Same mode rule as the main grid, but every folder cell holds a book and so can show
        // Selected.
        view.setMode(BookShelfStateManager.getInstance().getMode() == BookShelfFragment.ShelfMode.Normal ? BookImageView.Mode.Normal
                : isIndexSelected(position) ? BookImageView.Mode.Selected : BookImageView.Mode.Edit);
        return view;
    }

    @Override
    public boolean isIndexSelectable(int index) {
        return getItem(index) != null;
    }

    @Override
    public boolean isIndexSelected(int index) {
        BookHolder book = getItem(index);
        // The int id is widened to long to match the selection map's keys.
        return book != null && BookShelfStateManager.getInstance().getSelectedBooks().containsKey((long) book.id);
    }

    @Override
    public void setSelected(int index, boolean selected) {
        BookHolder book = getItem(index);
        if (book == null) {
            return;
        }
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
