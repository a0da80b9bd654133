package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

/**
 * A book whose chapters are separate downloaded files.
 */
public class ChapterBook extends FeeBook {

    public ChapterBook(BookItem item) {
        super(item);
    }

    /** The chapter (zero-based) has been downloaded. */
    public boolean containsChapter(int index) {
        return mBookItem != null && FILE.isExist(PATH.getChapPathName(mBookItem.mBookID, index + 1));
    }

    @Override
    public boolean isComplete() {
        return isFinished();
    }
}
