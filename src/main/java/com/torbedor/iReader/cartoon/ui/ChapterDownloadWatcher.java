package com.torbedor.iReader.cartoon.ui;

/** What a cartoon chapter's download reports: which chapter, and its download status. */
public class ChapterDownloadWatcher {

    public static class CartoonItem {
        public String cartoonId;
        public int chapterId;
        public int status;
    }
}
