package com.torbedor.iReader.JNI.parser;

/**
 * A catalog entry of an EBK3 book, with its word count, edit version and deleted mark.
 */
public class EBK3ChapterItem extends ChapterItem {
    public int mWordCount;
    public int mEditVersion;
    public boolean mDeleted;

    public int getChapIndex() {
        return mId;
    }

    public int getEditVersion() {
        return mEditVersion;
    }

    public boolean isDeleted() {
        return mDeleted;
    }
}
