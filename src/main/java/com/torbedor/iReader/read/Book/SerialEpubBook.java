package com.torbedor.iReader.read.Book;

/**
 * A serialized epub (type 24): chapters are epub parts downloaded one by one.
 */
public class SerialEpubBook extends SerializedBook {

    public SerialEpubBook(BookItem item) {
        super(item);
    }

    public boolean isChapterCached(int index) {
        return containsChapter(index);
    }
}
