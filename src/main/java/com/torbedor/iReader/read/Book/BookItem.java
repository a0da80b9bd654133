/*
 * Holds one shelf book's record as plain public fields that the database layer and the reader fill
 * and read directly, and that Java serialization can carry whole. BookData reads mType to pick its
 * subclass and treats mID above zero as a book stored in the database. resetBook and
 * saveReadProgress write the reading fields back. toJson exports a fixed subset of the fields.
 */
package com.torbedor.iReader.read.Book;

import com.torbedor.iReader.bookshelf.search.SearchLocalBookUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;

/**
 * A book on the shelf, as kept in the book table.
 */
public class BookItem implements Serializable {

    /**
     * Database row id; zero or below means the book is not stored, so BookData skips database
     * writes and bookmark and highlight loading.
     */
    public long mID;
    /**
     * Store id; BookData.isLocalBook treats zero or below as a local file.
     */
    public int mBookID;
    public int mType;
    public String mFile;
    public String mName;
    public String mAuthor;
    public String mClass;
    public String mCoverPath;
    public String mPicUrl;
    public boolean mIsUserDefCover;
    public String mCharset;
    public String mPinYin;
    public String mPinYinAll;
    public float mReadPercent;
    /**
     * Engine position string, built and read through core; resetBook sets it to null, which makes
     * the book open at its start.
     */
    public String mReadPosition;
    public String mReadSumary;
    public int mReadZoom;
    public float mReadOffsetX;
    public float mReadOffsetY;
    public long mReadTime;
    public int mReadTotalTime;
    public String mISBN;
    public String mPublisher;
    public String mDRMToken;
    public String mTags;
    public int mDownStatus;
    public int mDownTotalSize;
    public String mDownUrl;
    public boolean mIsDeleteable;
    public int mShelfOrderWeight;
    public boolean mShelfHide;
    public int mNewChapCount;
    /**
     * A value of 1 marks the book as finished; BookData.isComplete and isFinished test for exactly
     * that value.
     */
    public int mBookOverStatus;
    public int mBookSrc;
    public int mAutoOrder;
    /** 1 for a magazine issue. */
    public int mResourceType;
    public int mResourceId;
    public int mResourceVersion;
    public String mResourceName;

    public BookItem(String file) {
        mFile = file;
    }

    public String getFilePath() {
        return mFile;
    }

    public boolean isMagazine() {
        return mResourceType == 1;
    }

    /** The pinyin of the name, for searching the shelf. */
    public String getPinYin() {
        return SearchLocalBookUtil.getPinYin(mName);
    }

    /** The pinyin of the name and the author. */
    public String getPinYinALL() {
        return SearchLocalBookUtil.getPinYin(mName) + SearchLocalBookUtil.getPinYin(mAuthor);
    }

    /**
     * Only ten fields go out, under fixed key names, so readers of this JSON get nothing else; a
     * null string such as mAuthor leaves its key out, since JSONObject.put drops a null value.
     */
    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", mID);
            json.put("bookId", mBookID);
            json.put("type", mType);
            json.put("filePath", mFile);
            json.put("name", mName);
            json.put("author", mAuthor);
            json.put("coverPath", mCoverPath);
            json.put("readPercent", mReadPercent);
            json.put("readPosition", mReadPosition);
            json.put("readTime", mReadTime);
        } catch (JSONException e) {
            // values of these types always go in
        }
        return json.toString();
    }
}
