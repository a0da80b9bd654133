package com.torbedor.iReader.voice.entity;

import android.os.Bundle;

import com.torbedor.iReader.batch.model.DownloadData;

import java.io.Serializable;

/**
 * One chapter (program) of a listen or club book, as played and downloaded (its check and download
 * status are the download lists' own, DownloadData's).
 */
public class ChapterBean extends DownloadData<ChapterBean> implements Serializable {

    public int mBookId;
    public String mBookName;
    public int mChapterId;
    public String mChapterName;
    /** 26: listen book, 27: club book. */
    public int mType;
    public String mFilePath;
    /** The downloaded file's size in bytes, as text; 0 when the file is checked. */
    public String mSize;
    public int mProgress;
    /** Where to start playing, 0..1; -1 keeps the last position. */
    public float percent;
    public boolean checkNet;
    public boolean playFree;
    /** A relative seek, in ms. */
    public int seekBy;

    @Override
    public String getBookId() {
        return String.valueOf(mBookId);
    }

    @Override
    public String getBookName() {
        return mBookName;
    }

    @Override
    public int getChapterId() {
        return mChapterId;
    }

    @Override
    public String getChapterName() {
        return mChapterName;
    }

    @Override
    public String getFileSize() {
        return mSize;
    }

    @Override
    public boolean checkEquals(ChapterBean other) {
        return other != null && checkEquals(other.mBookId, other.mChapterId);
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return String.valueOf(mBookId).equals(bookId) && mChapterId == chapterId;
    }

    @Override
    public boolean checkEquals(int bookId, int chapterId) {
        return mBookId == bookId && mChapterId == chapterId;
    }

    @Override
    public int getType() {
        return mType;
    }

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
