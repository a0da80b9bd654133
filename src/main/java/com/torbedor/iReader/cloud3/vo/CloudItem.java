package com.torbedor.iReader.cloud3.vo;

import java.io.Serializable;

/**
 * One row of the cloud shelf: a book, album or order item the user has in the cloud, whether it is
 * on this device's shelf (mIsInBookShelf), and its download state (bookState: 1 downloading, 4 ready).
 */
public abstract class CloudItem extends CloudBookBase implements Serializable {
    public String bookId;
    public String bookName;
    public String author;
    /** The book file on this device (empty when it is not there). */
    public String filePath = "";
    public int bookState = 4;

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public String getFilePath() {
        return filePath;
    }
}
