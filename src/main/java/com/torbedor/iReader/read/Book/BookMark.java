package com.torbedor.iReader.read.Book;

import java.io.Serializable;

/**
 * A bookmark in a book: where it is, how far into the book, and the text it starts with.
 */
public class BookMark implements Serializable {

    public long mID;
    public long mBookID;
    public String mSummary;
    public String mPositon;
    public float mPercent;
    public int mStyle;
    public long mDate;
}
