package com.torbedor.iReader.voice.entity;

import android.os.Bundle;

import java.io.Serializable;

/**
 * One chapter (program) of a listen or club book, as played and downloaded.
 */
public class ChapterBean implements Serializable {

    public int mBookId;
    public String mBookName;
    public int mChapterId;
    public String mChapterName;
    /** 26: listen book, 27: club book. */
    public int mType;
    public String mFilePath;
    /** The downloaded file's size in bytes, as text; 0 when the file is checked. */
    public String mSize;
    public int mCheckStatus;
    public int downloadStatus;
    public int mProgress;
    /** Where to start playing, 0..1; -1 keeps the last position. */
    public float percent;
    public boolean checkNet;
    public boolean playFree;
    /** A relative seek, in ms. */
    public int seekBy;

    /** The chapter as a bundle of its fields, for plugins. */
    public Bundle bean2Bundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("bookId", mBookId);
        bundle.putString("bookName", mBookName);
        bundle.putInt("chapterId", mChapterId);
        bundle.putString("chapterName", mChapterName);
        bundle.putInt("type", mType);
        bundle.putString("filePath", mFilePath);
        bundle.putInt("downloadStatus", downloadStatus);
        bundle.putInt("progress", mProgress);
        bundle.putFloat("percent", percent);
        return bundle;
    }
}
