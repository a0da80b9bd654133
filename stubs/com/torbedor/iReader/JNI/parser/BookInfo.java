package com.torbedor.iReader.JNI.parser;

/**
 * Book metadata as the native parser reports it (see Book_Property).
 */
public class BookInfo {
    public String mTitle;
    public int mBookType;
    public int mBookProperty;
    public String mAuthor;
    public int mBookID;
    public boolean mIsTorbeDorEpub;
    public boolean mIsTrail;
    public int mMagaID;
    public String mMagaName;
    public int mProhibitFlag;
    public int mLayoutType;
    public int mCartChapID;
    public boolean mIsFromEBK3Book;
}
