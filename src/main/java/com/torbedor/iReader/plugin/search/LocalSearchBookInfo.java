/*
 * Mutable record of one locally searched book: ids, name, cover, file path, author, type and
 * download state; string fields start empty, not null.
 */
package com.torbedor.iReader.plugin.search;

public class LocalSearchBookInfo {
    
    public static final int DOWNLOAD = 1;
    public static final int PAUSE = 2;
    public static final int WAIT = 3;
    public static final int NONE = 4;
    
    public long mID;
    public int mBookId;
    public String mBookName = "";
    public String mCoverPath = "";
    public String mBookPath = "";
    public String mBookAuth = "";
    public int mType;
    public int mDownloadStatus;
    public float mDownloadPercent;
    
}
