package com.torbedor.iReader.read.Book;

import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.JNI.core;
import com.torbedor.iReader.JNI.runtime.BookHighLight;
import com.torbedor.iReader.JNI.runtime.LayoutCore;
import com.torbedor.iReader.idea.IdeaDataManager;
import com.torbedor.iReader.idea.bean.Idea;
import com.torbedor.iReader.tools.FILE;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * A book opened in the reader: its shelf record (BookItem), where reading stands, its bookmarks
 * and highlights (kept in the database), and the layout engine that renders it.
 * Book types: 1 txt, 2 umd, 3 chm, 5 epub, 6 pdf, 9/10 online chapter books, 24 serialized epub.
 */
public class BookData {

    public BookItem mBookItem;
    public LayoutCore mLayoutCore;
    public boolean mExtraMode;
    public boolean mOpened;
    public boolean mClosed;
    public boolean mBusy;
    public WeakReference<IdeaDataManager> mIdeaManagerRef;
    public List<BookMark> mBookMarks = new ArrayList<BookMark>();
    public ArrayList<BookHighLight> mHighLights = new ArrayList<BookHighLight>();
    public List mChapters = new ArrayList();

    public BookData(BookItem item) {
        mBookItem = item;
    }

    /**
     * The book of a file: its shelf record when there is one, else a new record; null when the
     * file does not exist.
     */
    public static BookData create(String path) {
        if (TextUtils.isEmpty(path) || !FILE.isExist(path)) {
            return null;
        }
        BookItem item = DBAdapter.getInstance().queryBook(path);
        if (item == null) {
            item = new BookItem(path);
            item.mName = FILE.getNameNoPostfix(path);
            item.mType = getTypeByPath(path);
        }
        switch (item.mType) {
            case 9:
            case 10:
                return new OnlineBook(item);
            case 24:
                return new SerialEpubBook(item);
            default:
                return new BookData(item);
        }
    }

    public static int getTypeByPath(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".epub")) return 5;
        if (p.endsWith(".pdf")) return 6;
        if (p.endsWith(".umd")) return 2;
        if (p.endsWith(".chm")) return 3;
        return 1;
    }

    /** Forgets where the book was read, so it opens at its start next time. */
    public static void resetBook(BookItem item) {
        if (item == null) return;
        item.mReadPosition = null;
        item.mReadPercent = 0;
        item.mReadOffsetX = 0;
        item.mReadOffsetY = 0;
        if (item.mID > 0) {
            DBAdapter.getInstance().updateBook(item);
        }
    }

    public BookItem getBookItem() {
        return mBookItem;
    }

    public BookItem getBookInfo() {
        return mBookItem;
    }

    public String getBookName() {
        return mBookItem == null ? "" : mBookItem.mName;
    }

    /** A book not in the database (opened from outside the shelf). */
    public boolean isTempBook() {
        return mBookItem == null || mBookItem.mID <= 0;
    }

    public boolean isLocalBook() {
        return mBookItem == null || mBookItem.mBookID <= 0;
    }

    public boolean isOnline() {
        return mBookItem != null && (mBookItem.mType == 9 || mBookItem.mType == 10);
    }

    public boolean isEpub() {
        return mBookItem != null && (mBookItem.mType == 5 || mBookItem.mType == 24);
    }

    public boolean isEpubBook() {
        return isEpub();
    }

    public boolean isFixedLayout() {
        return mBookItem != null && mBookItem.mType == 6;
    }

    public boolean isLayoutSupported() {
        return isEpub() || (mBookItem != null && mBookItem.mType == 1);
    }

    public boolean isVerticalSupported() {
        return isLayoutSupported();
    }

    public boolean canVerticalLayout() {
        return isVerticalSupported();
    }

    public boolean isVerticalLayout() {
        return mLayoutCore != null && mLayoutCore.mVerticalLayout;
    }

    /** Scrolling page mode is not offered for fixed-layout books. */
    public boolean isScrollUnsupported() {
        return isFixedLayout();
    }

    public boolean isScrollRestricted() {
        return isVerticalLayout();
    }

    public void setExtraMode(boolean extraMode) {
        mExtraMode = extraMode;
    }

    public void setIdeaManagerRef(WeakReference<IdeaDataManager> ref) {
        mIdeaManagerRef = ref;
    }

    public void setLayoutCore(LayoutCore layoutCore) {
        mLayoutCore = layoutCore;
    }

    public boolean isOpened() {
        return mOpened;
    }

    public boolean isClosed() {
        return mClosed;
    }

    public boolean isBusy() {
        return mBusy;
    }

    /** The engine opens the book, then its bookmarks and highlights are loaded; false when the engine can't open it. */
    public boolean open() {
        if (mLayoutCore != null && !mLayoutCore.openBook(mBookItem.mFile)) {
            return false;
        }
        mOpened = true;
        mClosed = false;
        reloadBookmarks();
        reloadHighlights();
        return true;
    }

    public void close() {
        mOpened = false;
        mClosed = true;
    }

    public String getPosition() {
        if (mLayoutCore != null && mLayoutCore.getPosition() != null) {
            return mLayoutCore.getPosition();
        }
        return mBookItem == null ? null : mBookItem.mReadPosition;
    }

    public void setPosition(String position) {
        if (mBookItem != null) {
            mBookItem.mReadPosition = position;
        }
    }

    /** Moves to the start of a chapter (zero-based). */
    public void setPosition(int chapIndex) {
        setPosition(core.createPosition(chapIndex, 0, false));
        if (mLayoutCore != null && mLayoutCore.isBookOpened()) {
            mLayoutCore.onGotoPosition(getPosition());
        }
    }

    public String getStartPosition() {
        return core.createPosition(getStartChapter(), 0, false);
    }

    public int getStartChapter() {
        return 0;
    }

    public void setOffset(float x, float y) {
        if (mBookItem != null) {
            mBookItem.mReadOffsetX = x;
            mBookItem.mReadOffsetY = y;
        }
    }

    /** Stores where reading stands (position, percent, time) in the book's record. */
    public void saveReadProgress(float offsetX, float offsetY) {
        if (mBookItem == null) return;
        mBookItem.mReadPosition = getPosition();
        if (mLayoutCore != null) {
            mBookItem.mReadPercent = mLayoutCore.getPositionPercent();
        }
        mBookItem.mReadOffsetX = offsetX;
        mBookItem.mReadOffsetY = offsetY;
        mBookItem.mReadTime = System.currentTimeMillis();
        if (mBookItem.mID > 0) {
            DBAdapter.getInstance().updateBook(mBookItem);
        }
    }

    public int getCurrentChapterIndex() {
        if (mLayoutCore != null && mLayoutCore.getChapIndexCur() >= 0) {
            return mLayoutCore.getChapIndexCur();
        }
        String position = mBookItem == null ? null : mBookItem.mReadPosition;
        return TextUtils.isEmpty(position) ? 0 : Math.max(0, core.getPositionChapIndex(position));
    }

    public int getCurrentIndex() {
        return getCurrentChapterIndex();
    }

    public int getCurChapIndex() {
        return getCurrentChapterIndex();
    }

    public int getCurrChapIndex() {
        return getCurrentChapterIndex();
    }

    /** The chapter id the book's server knows: one-based. */
    public int getChapterId() {
        return getCurrentChapterIndex() + 1;
    }

    /** The book's chapter index of an engine chapter index (they differ only for split books). */
    public int getBookChapterIndex(int chapterIndex) {
        return chapterIndex;
    }

    public int getChapterCount() {
        if (mLayoutCore != null && mLayoutCore.getCatalogCount() > 0) {
            return mLayoutCore.getCatalogCount();
        }
        return mChapters.size();
    }

    public List getChapterList(boolean reload) {
        return mChapters;
    }

    /** The online book's whole text is here (all chapters downloaded or a local file). */
    public boolean isComplete() {
        return isLocalBook() || (mBookItem != null && mBookItem.mBookOverStatus == 1);
    }

    public boolean isFinished() {
        return mBookItem != null && mBookItem.mBookOverStatus == 1;
    }

    /** The order to download the book's remaining chapters; a plain book has none. */
    public Object getDownloadOrder(boolean create) {
        return null;
    }

    public List<BookMark> getBookmarks() {
        return mBookMarks;
    }

    public List<BookMark> getBookMarks() {
        return mBookMarks;
    }

    public void reloadBookmarks() {
        mBookMarks = new ArrayList<BookMark>();
        if (mBookItem != null && mBookItem.mID > 0) {
            ArrayList<BookMark> marks = DBAdapter.getInstance().queryBookMarksA(mBookItem.mID);
            if (marks != null) mBookMarks.addAll(marks);
        }
    }

    public void reloadHighlights() {
        mHighLights = new ArrayList<BookHighLight>();
        if (mBookItem != null && mBookItem.mID > 0) {
            ArrayList<BookHighLight> list = DBAdapter.getInstance().queryHighLightsList(mBookItem.mID);
            if (list != null) mHighLights.addAll(list);
        }
    }

    /**
     * Highlights the engine's current selection with a color and an optional note; returns the
     * new highlight's id, or -1 when there is no selection or the book is not on the shelf.
     */
    public long addHighlight(String remark, int color) {
        if (mLayoutCore == null || mBookItem == null || mBookItem.mID <= 0) {
            return -1L;
        }
        String start = mLayoutCore.getHighlightStartPosition();
        String end = mLayoutCore.getHighlightEndPosition();
        if (TextUtils.isEmpty(start) || TextUtils.isEmpty(end)) {
            return -1L;
        }
        BookHighLight highLight = new BookHighLight();
        highLight.bookId = mBookItem.mID;
        highLight.positionS = start;
        highLight.positionE = end;
        highLight.summary = mLayoutCore.getHighlightContent(-1, 0);
        highLight.remark = remark;
        highLight.color = color;
        highLight.style = System.currentTimeMillis();
        highLight.mIdea = new Idea();
        long id = DBAdapter.getInstance().insertHighLight(highLight);
        if (id >= 0) {
            highLight.id = id;
            mHighLights.add(highLight);
        }
        return id;
    }

    public void deleteHighlight(BookHighLight highLight) {
        if (highLight == null) return;
        DBAdapter.getInstance().deleteHighLight(highLight.id);
        mHighLights.remove(highLight);
    }

    public void changeHighlightColor(BookHighLight highLight, int color) {
        if (highLight == null) return;
        highLight.color = color;
        DBAdapter.getInstance().updateHighLight(highLight);
    }

    public void saveHighLightNote(BookHighLight highLight, String note) {
        if (highLight == null) return;
        highLight.remark = note;
        highLight.hasRemark = !TextUtils.isEmpty(note);
        DBAdapter.getInstance().updateHighLight(highLight);
    }

    /** Drops the engine's current text selection. */
    public void deleteSelection() {
        if (mLayoutCore != null) {
            mLayoutCore.exitHighlight();
        }
    }
}
