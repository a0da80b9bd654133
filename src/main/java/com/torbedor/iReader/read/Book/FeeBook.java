package com.torbedor.iReader.read.Book;

/**
 * A book sold by chapter: chapters from the free count on must be bought to be read.
 */
public class FeeBook extends BookData {

    public int mFreeChapterCount = -1;

    public FeeBook(BookItem item) {
        super(item);
    }

    /** The chapter (zero-based) is a paid one; -1 free chapters means not known: none is paid. */
    public boolean isFeeChapter(int chapIndex) {
        return mFreeChapterCount >= 0 && chapIndex >= mFreeChapterCount;
    }

    @Override
    public boolean isLocalBook() {
        return false;
    }
}
