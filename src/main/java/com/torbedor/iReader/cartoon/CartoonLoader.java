package com.torbedor.iReader.cartoon;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;
import com.torbedor.iReader.cartoon.CartoonData.CartoonItem;
import com.torbedor.iReader.cartoon.CartoonData.CartoonListener;
import com.torbedor.iReader.cartoon.ui.ActivityCartoon;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Book.BookMark;
import com.torbedor.iReader.tools.LOG;

import java.io.File;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * Reads a cartoon: which book, chapter and page the reader is at (kept in the shelf record as
 * "chapter,page"), the chapters' pages and their pictures. A chapter's pictures are read from its
 * folder (PATH.getPaintPath, filled by chapter downloads); chapters that are not there would come
 * from the comic server and the comic engine, which this program has not: the reader is told the
 * chapter failed (message 910012 with the failed chapter).
 */
public class CartoonLoader {
    public final String bookId;
    public int chapterId;
    public int pageIndex;
    public final PaintLoader paintLoader = new PaintLoader();
    private BookItem mBookItem;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public CartoonLoader(String bookId, int chapterId, int pageIndex) {
        this.bookId = bookId;
        this.chapterId = chapterId;
        this.pageIndex = pageIndex;
    }

    /** Finds the book's shelf record (or makes one that is not on the shelf). */
    public void init() {
        int id = 0;
        try {
            id = Integer.parseInt(bookId);
        } catch (NumberFormatException e) {
            LOG.e(e);
        }
        mBookItem = DBAdapter.getInstance().queryBookID(id, 0);
        if (mBookItem == null) {
            mBookItem = new BookItem(com.torbedor.iReader.app.PATH.getCartoonCacheDir() + bookId);
            mBookItem.mBookID = id;
            mBookItem.mName = "";
            mBookItem.mDownTotalSize = CartoonHelper.CARTOON_DOWN_SIZE;
        }
    }

    public String getBookId() {
        return bookId;
    }

    public BookItem getBookItem() {
        return mBookItem;
    }

    public long getBookDbId() {
        return mBookItem == null ? -1 : mBookItem.mID;
    }

    public int getChapterId() {
        return chapterId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPosition(int chapterId, int pageIndex) {
        this.chapterId = chapterId;
        this.pageIndex = pageIndex;
    }

    /** The reading position "chapter,page" (what CartoonHelper.parsePosition reads). */
    public String getPositionKey() {
        return chapterId + "," + pageIndex;
    }

    public int parseChapterId(String positionKey) {
        return CartoonHelper.parsePosition(positionKey)[0];
    }

    public int parsePageIndex(String positionKey) {
        return CartoonHelper.parsePosition(positionKey)[1];
    }

    /** What the reading statistics get: the position. */
    public Object getReadInfo() {
        return getPositionKey();
    }

    /** Audio for cartoons comes from the comic server (not here). */
    public boolean hasAudio() {
        return false;
    }

    public boolean isOver() {
        return mBookItem != null && mBookItem.mBookOverStatus == 1;
    }

    public boolean hasBookmark() {
        return mBookItem != null && mBookItem.mID > 0
                && DBAdapter.getInstance().queryByUniQuecheckBookMarkExsit(mBookItem.mID, getPositionKey());
    }

    /** Bookmarks the position (the book must be on the shelf); false when it could not be kept. */
    public boolean addBookmark(String title) {
        if (mBookItem == null || mBookItem.mID <= 0) {
            return false;
        }
        BookMark mark = new BookMark();
        mark.mBookID = mBookItem.mID;
        mark.mSummary = title;
        mark.mPositon = getPositionKey();
        mark.mDate = System.currentTimeMillis();
        return DBAdapter.getInstance().insertBookMark(mark) > 0;
    }

    /** Keeps the position in the shelf record. */
    public void saveProgress() {
        if (mBookItem != null && mBookItem.mID > 0) {
            mBookItem.mReadPosition = getPositionKey();
            mBookItem.mReadTime = System.currentTimeMillis();
            DBAdapter.getInstance().updateBook(mBookItem);
        }
    }

    public void onResume() {
    }

    /** Forgets the loaded chapters' pictures (the same book opens again). */
    public void reset() {
        paintLoader.clear();
    }

    public void reload() {
        loadPaint(com.torbedor.iReader.app.PATH.getPaintPath(bookId, String.valueOf(chapterId)), chapterId, 1, pageIndex);
    }

    public void close() {
        paintLoader.clear();
    }

    /**
     * Loads the chapter's pages from its folder; the reader gets the chapter (message 910012 with
     * a CartoonListener), or the failed chapter when the folder has no pictures.
     */
    public void loadPaint(String dir, final int chapterId, int from, int pageId) {
        final CartoonListener listener = new CartoonListener();
        File[] files = new File(dir).listFiles();
        if (files != null && files.length > 0) {
            Arrays.sort(files);
            CartoonChapter chapter = new CartoonChapter(bookId, chapterId, String.valueOf(chapterId), dir);
            chapter.bookName = mBookItem == null ? "" : mBookItem.mName;
            int index = 1;
            for (File f : files) {
                if (f.isFile()) {
                    chapter.pages.add(new CartoonPageItem(chapter, index++, f.getAbsolutePath()));
                }
            }
            listener.chapter = chapter;
        } else {
            CartoonItem failed = new CartoonItem();
            failed.bookId = bookId;
            failed.targetBookId = bookId;
            failed.chapterId = chapterId;
            failed.pageId = pageId;
            listener.errorInfo = failed;
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (APP.getCurrHandler() != null) {
                    APP.getCurrHandler().obtainMessage(910012, listener).sendToTarget();
                }
            }
        });
    }

    /** Opens the item's chapter page (its chapter is loaded when it is not yet). */
    public void loadPage(CartoonChapter chapter, String bookId, int chapterId, int pageId) {
        setPosition(chapterId, pageId);
        if (chapter == null) {
            reload();
        } else {
            loadPage(chapter.getPage(pageId - 1), 11);
        }
    }

    public void loadPage(CartoonPageItem page, int flag) {
        if (page != null) {
            paintLoader.add(page);
        }
    }

    public void openPage(CartoonPageItem page, int flag) {
        if (page != null && page.chapter != null) {
            setPosition(page.chapter.chapterId, page.pageIndex);
            loadPage(page, flag);
        }
    }

    /** Decodes the waiting pages' pictures one after the other on its own thread; the cartoon screen in front shows each. */
    public static class PaintLoader implements Runnable {
        private final LinkedList<CartoonPageItem> mQueue = new LinkedList<CartoonPageItem>();
        private Thread mThread;
        private final android.util.LruCache<CartoonPageItem, Bitmap> mBitmaps =
                new android.util.LruCache<CartoonPageItem, Bitmap>(8);

        public synchronized void start() {
            if (mThread == null || !mThread.isAlive()) {
                mThread = new Thread(this, "CartoonPaint");
                mThread.start();
            }
        }

        public synchronized void add(CartoonPageItem page) {
            if (!mQueue.contains(page)) {
                mQueue.add(page);
                notifyAll();
            }
            start();
        }

        public synchronized void clear() {
            mQueue.clear();
            mBitmaps.evictAll();
        }

        private void show(final CartoonPageItem page, final Bitmap bitmap) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (page.chapter != null && APP.getCurrActivity() instanceof ActivityCartoon) {
                        ((ActivityCartoon) APP.getCurrActivity()).showPageBitmap(bitmap, page.chapter.chapterId, page.pageIndex);
                    }
                }
            });
        }

        /** The page's decoded picture, or null while it is not loaded. */
        public Bitmap getBitmap(CartoonPageItem page) {
            return mBitmaps.get(page);
        }

        @Override
        public void run() {
            while (true) {
                CartoonPageItem page;
                synchronized (this) {
                    if (mQueue.isEmpty()) {
                        mThread = null;
                        return;
                    }
                    page = mQueue.removeFirst();
                }
                Bitmap bitmap = mBitmaps.get(page);
                if (bitmap == null && page.url != null) {
                    bitmap = BitmapFactory.decodeFile(page.url);
                    if (bitmap != null) {
                        page.width = bitmap.getWidth();
                        page.height = bitmap.getHeight();
                        mBitmaps.put(page, bitmap);
                    }
                }
                if (bitmap != null) {
                    show(page, bitmap);
                }
            }
        }
    }
}
