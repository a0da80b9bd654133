/*
 * Queries the folder's books on whatever thread runs the task, then posts to the fragment's
 * handler. There it rebuilds the folder cell's covers and runs the follow-up.
 */
package com.torbedor.iReader.bookshelf.ui;

import java.util.List;

import unnamed.BookHolder;
import unnamed.ShelfCacheManager;

/**
 * Reads a folder's books again off the main thread, then shows their covers on the folder cell
 * and runs the caller's follow-up.
 */
public class FolderCoverTask implements Runnable {
    private final BookShelfFragment fragment;
    private final String name;
    private final BookImageView view;
    private final Runnable next;

    public FolderCoverTask(BookShelfFragment fragment, String name, BookImageView view, Runnable next) {
        this.fragment = fragment;
        this.name = name;
        this.view = view;
        this.next = next;
    }

    @Override
    public void run() {
        final List<BookHolder> books = ShelfCacheManager.getInstance().queryFolderBooks(name);
        // The view is touched only inside the posted runnable, on the handler's thread.
        fragment.getHandler().post(new Runnable() {
            @Override
            public void run() {
                if (view != null) {
                    view.reset();
                    view.setFolderMode(true);
                    // The loop stops at the end of the list or when addBook refuses more books; i
                    // serves as both the list index and the cover slot.
                    for (int i = 0; books != null && i < books.size() && view.addBook(books.get(i)); i++) {
                        view.bindCover(view.getContext(), i, null, books.get(i).coverPath, false, false, false, true);
                    }
                    view.invalidate();
                }
                // The follow-up runs even when the view or the book list is null.
                if (next != null) {
                    next.run();
                }
            }
        });
    }
}
