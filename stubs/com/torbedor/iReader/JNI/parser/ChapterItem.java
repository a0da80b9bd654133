package com.torbedor.iReader.JNI.parser;

/**
 * A catalog entry of a book: its id (zero-based chapter index) and title.
 */
public class ChapterItem {
    public int mId;
    public String mName;
    public int mLevel;

    public int getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }
}
