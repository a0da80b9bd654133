package unnamed;

import download.DownloadProgressInfo;

/**
 * A book of the shelf as read from the database, with what its cover view needs. The m-named
 * fields are the form local search results use.
 */
public class BookHolder {
    public int id;
    public int bookId;
    public String name;
    public String bookName;
    public String author;
    public int type;
    public int bookType;
    public String path;
    public String filePath;
    public String bookPath;
    public String coverPath;
    public boolean coverFlag;
    public boolean hasNewChapter;
    public String readSummary;
    public String readPosition;
    public String readPercent;
    public String className;
    public long shelfOrder;
    public long folderOrder;
    public int downTotalSize;
    public BookCoverCallback state;
    public boolean isDownloading;
    /** 1 when bookId is a mapped id whose original is originalBookId. */
    public int idType;
    public int originalBookId;
    public int source;
    public int authorType;
    public int language;
    public String charset;
    public byte radius;
    public boolean showSubscript;
    public boolean showShader;
    public boolean showTts;
    public BookShelfInfo shelfInfo;
    public int shelfState;

    public int mID;
    public int mBookId;
    public int mType;
    public int mDownTotalSize;
    public String mBookName;
    public String mBookPath;
    public String mCoverPath;
    public String mAuthor;
    public DownloadProgressInfo mDownloadInfo;
}
