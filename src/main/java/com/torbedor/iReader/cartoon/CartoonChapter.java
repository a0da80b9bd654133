package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.batch.model.DownloadData;
import com.torbedor.iReader.cartoon.view.DanmuView;

import java.util.ArrayList;
import java.util.List;

/**
 * A chapter of a cartoon: its pages (pictures), how it is read (default page mode, screen type),
 * and its sale data; also a downloadable chapter of the download lists (type 28).
 */
public class CartoonChapter extends DownloadData<CartoonChapter> {
    public static final int TYPE_CARTOON = 28;

    public String bookId;
    /** The same id as bookId, under the name the download lists use. */
    public String cartoonId;
    public String bookName;
    public int chapterId;
    /** The chapter number the pager uses; the same as chapterId. */
    public int index;
    public String chapterName;
    /** The chapter's downloaded file (pictures package), when downloaded. */
    public String filePath;
    /** The bytes of the downloaded file. */
    public int fileSize;
    /** Whether the chapter came from the download task log. */
    public boolean fromTaskLog;
    public List<CartoonPageItem> pages = new ArrayList<CartoonPageItem>();
    /** The read mode the book suggests for the chapter (CartoonHelper read modes). */
    public int defaultPageMode;
    /** 0: the reader's own layout; else the screen orientation type the chapter wants. */
    public int screenType;
    public String saleTag;
    public double price;
    public int feeType;
    public boolean showBatchBuy;

    public CartoonChapter() {
    }

    public CartoonChapter(String bookId, int chapterId, String chapterName, String filePath) {
        this.bookId = bookId;
        this.cartoonId = bookId;
        this.chapterId = chapterId;
        this.index = chapterId;
        this.chapterName = chapterName;
        this.filePath = filePath;
    }

    public int getPageCount() {
        return pages == null ? 0 : pages.size();
    }

    /** The page at the index (0-based), or null. */
    public CartoonPageItem getPage(int index) {
        return pages != null && index >= 0 && index < pages.size() ? pages.get(index) : null;
    }

    public boolean isDefaultLayout() {
        return screenType == 0;
    }

    @Override
    public String getBookId() {
        return bookId;
    }

    @Override
    public String getBookName() {
        return bookName;
    }

    @Override
    public int getChapterId() {
        return chapterId;
    }

    @Override
    public String getChapterName() {
        return chapterName;
    }

    @Override
    public boolean checkEquals(CartoonChapter other) {
        return other != null && checkEquals(other.bookId, other.chapterId);
    }

    @Override
    public boolean checkEquals(String bookId, int chapterId) {
        return this.chapterId == chapterId && this.bookId != null && this.bookId.equals(bookId);
    }

    @Override
    public int getType() {
        return TYPE_CARTOON;
    }

    @Override
    public String getFileSize() {
        return String.valueOf(fileSize);
    }

    /**
     * A page (picture) of a chapter: its number in the chapter (pageIndex, also position), its
     * picture address and size, and the bullet comments shown over it. The pager's end markers are
     * items without a chapter at position Integer.MIN_VALUE / MAX_VALUE.
     */
    public static class CartoonPageItem {
        public final CartoonChapter chapter;
        public int pageIndex;
        public int position;
        public String url;
        public int width;
        public int height;
        /** An advertisement page inserted between the chapter's pictures. */
        public boolean ad;
        private DanmuView mDanmu;

        public CartoonPageItem(CartoonChapter chapter) {
            this.chapter = chapter;
        }

        public CartoonPageItem(CartoonChapter chapter, int pageIndex, String url) {
            this.chapter = chapter;
            this.pageIndex = pageIndex;
            this.position = pageIndex;
            this.url = url;
        }

        /** The bullet comments of the page (made on first use). */
        public synchronized DanmuView getDanmu() {
            if (mDanmu == null) {
                mDanmu = new DanmuView();
            }
            return mDanmu;
        }

        public int getDanmuCount() {
            return mDanmu == null ? 0 : mDanmu.getCount();
        }

        public void setDanmuOpened(boolean opened) {
            getDanmu().setOpened(opened);
        }

        public void recycle() {
            release();
        }

        /** The page left the screen: its comments stop. */
        public void release() {
            if (mDanmu != null) {
                mDanmu.stop();
            }
        }
    }
}
