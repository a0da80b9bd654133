package com.torbedor.iReader.cartoon;

/**
 * What the cartoon reader is told by the online side: a chapter page to open or download
 * (CartoonItem), and a chapter that was loaded or bought (CartoonListener).
 */
public class CartoonData {

    public static class CartoonItem {
        public String bookId;
        /** The book to open (the same book unless the item jumps to another). */
        public String targetBookId;
        public int chapterId;
        public int pageId;
    }

    public static class CartoonListener {
        public CartoonChapter chapter;
        /** The chapter that failed to load, when loading failed. */
        public CartoonItem errorInfo;
        /** The fee answer that came with the chapter (null when none was paid). */
        public String payInfo;
    }
}
