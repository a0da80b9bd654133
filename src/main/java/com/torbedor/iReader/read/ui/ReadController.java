package com.torbedor.iReader.read.ui;

import android.app.Activity;

import com.torbedor.iReader.JNI.runtime.HighLighter;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.read.Book.BookData;

/**
 * What the reading screen is made of once a book is open: the screen, its book view, the
 * highlighter, the layout engine and the book.
 */
public class ReadController {
    public final Activity activity;
    public final BookView bookView;
    public final HighLighter highLighter;
    public final LayoutCore layoutCore;
    public final BookData book;

    public ReadController(Activity activity, BookView bookView, HighLighter highLighter, LayoutCore layoutCore, BookData book) {
        this.activity = activity;
        this.bookView = bookView;
        this.highLighter = highLighter;
        this.layoutCore = layoutCore;
        this.book = book;
    }
}
