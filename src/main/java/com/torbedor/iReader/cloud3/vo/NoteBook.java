package com.torbedor.iReader.cloud3.vo;

import java.io.Serializable;

/**
 * A book's notes in the cloud: the book, how many notes and marks it has, and where reading is.
 */
public class NoteBook implements Serializable {

    public String mUnique;
    public String mBookName;
    public int mBookType;
    public int mNotenums;
    public int mMarknums;
    public int mScaleNotenums;
    public int mTotalNoteNum;
    public long mLastUpdateTime;
    public String mReadpostion;
    public float mReadpercent;
    public boolean mEdit;
}
