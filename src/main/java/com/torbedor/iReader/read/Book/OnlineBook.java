package com.torbedor.iReader.read.Book;

/**
 * A book read chapter by chapter from the book store (types 9 and 10).
 */
public class OnlineBook extends ChapterBook {

    public OnlineBook(BookItem item) {
        super(item);
    }

    /** The author has finished the book (no more chapters will come). */
    public boolean isOver() {
        return isFinished();
    }
}
