package com.torbedor.iReader.read.Book;

/**
 * A book still being written, whose chapters come over time.
 */
public class SerializedBook extends ChapterBook {

    public SerializedBook(BookItem item) {
        super(item);
    }

    public boolean isBookOver() {
        return isFinished();
    }
}
