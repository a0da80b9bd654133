package com.torbedor.iReader.cartoon.ui;

import com.torbedor.iReader.cartoon.CartoonChapter.CartoonPageItem;

import java.util.List;

/**
 * The pages a cartoon reading view (pager or list) shows, in order, framed by an end marker at
 * each end once the book's first or last chapter is in. Chapter numbers are CartoonChapter.index.
 */
public interface CartoonDataSource {
    int getSize();

    List<CartoonPageItem> getPages();

    void setPages(List<CartoonPageItem> pages);

    void clearPages();

    /** [head marker, tail marker]. */
    void resetPages();

    void prependPages(List<CartoonPageItem> pages);

    void appendPages(List<CartoonPageItem> pages);

    void removeHeadMarker();

    void removeTailMarker();

    /** Chapter of the first real page, or -1. */
    int getFirstPageIndex();

    /** Chapter of the last real page, or -1. */
    int getLastPageIndex();

    /** Index of the page of the chapter, or -1. */
    int findPosition(int chapterIndex, int imgIndex);

    CartoonPageItem getPage(int index);

    /** No pages and no markers. */
    void resetMarks();

    /** The head marker goes in front (the book's first chapter is in). */
    void addHeadMark();

    /** The tail marker goes at the end (the book's last chapter is in). */
    void addTailMark();

    void addPagesToHead(List<CartoonPageItem> pages);

    void addPagesToTail(List<CartoonPageItem> pages);

    default int getPageCount() {
        return getSize();
    }

    default int getFirstChapterId() {
        return getFirstPageIndex();
    }

    default int getLastChapterId() {
        return getLastPageIndex();
    }

    default CartoonPageItem getPageItem(int index) {
        return getPage(index);
    }

    default int getPosition(int chapterIndex, int imgIndex) {
        return findPosition(chapterIndex, imgIndex);
    }
}
