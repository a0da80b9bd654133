/*
 * Book entry for local search results; its strings default to empty rather than null, and the int
 * constants 1 to 4 name download states.
 */
package com.torbedor.iReader.Plug.Search;

public class LocalSearchBookInfo {
    public static final int DOWNLOAD = 1;
    public static final int PAUSE = 2;
    public static final int WAIT = 3;
    public static final int NONE = 4;
    public int mBookId;
    public int mType;
    public String mBookName = "";
    public String mCoverPath = "";
    public String mBookPath = "";
    public String mBookAuth = "";
    public long mID;
    public int mDownloadStatus;
    public float mDownloadPercent;
}
