/*
 * Maps downloaded voice and comic chapters to files under the work folder, and lists or deletes
 * them. getInstance returns the one manager. It makes one Storage per media type on first request
 * and caches it, so getDownloader, getPathResolver and getDeleter all return that same object.
 * Each Storage builds every path from its root, the book id as text and the chapter id, so a
 * book's folder holds its chapter files beside its info files.
 */
package com.torbedor.iReader.core.download.logic;

import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.tools.FILE;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Where downloaded chapters of voice books and comics are kept: one Storage per media type
 * (26, 27 voice, 28 comic), each with a folder per book holding its chapter files and its
 * chapter and album info.
 */
public class DownloadManager {
    private static final DownloadManager sInstance = new DownloadManager();
    private final Map<Integer, Storage> mStorages = new HashMap<Integer, Storage>();

    public static DownloadManager getInstance() {
        return sInstance;
    }

    /** Creates the download folder. */
    public void init() {
        FILE.createDir(PATH.getWorkDir() + "download/");
    }

    /**
     * Synchronized, so two threads that ask for a new type at once share one Storage instead of
     * each caching its own.
     */
    public synchronized Storage getStorage(int type) {
        Storage storage = mStorages.get(type);
        if (storage == null) {
            storage = new Storage(type);
            mStorages.put(type, storage);
        }
        return storage;
    }

    public Storage getDownloader(int type) {
        return getStorage(type);
    }

    public Storage getPathResolver(int type) {
        return getStorage(type);
    }

    public Storage getDeleter(int type) {
        return getStorage(type);
    }

    /**
     * The downloaded books of one media type. Book ids may be given as numbers or text. A chapter's
     * file is "CHAPTER.abk" for voice, "BOOK_CHAPTER.epub" for comics.
     */
    public static class Storage {
        private final String mRoot;
        private final String mExt;
        private final boolean mBookPrefix;

        Storage(int type) {
            // Example: type 26 gives the work folder plus download/26/; the folder itself is
            // created only by init.
            mRoot = PATH.getWorkDir() + "download/" + type + "/";
            // Only comics (28) prefix chapter files with the book id and use .epub; every other
            // type uses .abk.
            mBookPrefix = type == 28;
            mExt = mBookPrefix ? ".epub" : ".abk";
        }

        public void init() {
            FILE.createDir(mRoot);
        }

        public String getRootPath() {
            return mRoot;
        }

        public String getDownloadPath() {
            return mRoot;
        }

        public String getDownloadDir() {
            return mRoot;
        }

        private String bookDir(Object bookId) {
            // The book id goes in as text, so the number 123 and the string "123" name the same
            // folder.
            return mRoot + bookId + "/";
        }

        public String getChaptersInfoPath(Object bookId) {
            return bookDir(bookId) + "chapters.info";
        }

        public String getAlbumInfoPath(Object bookId) {
            return bookDir(bookId) + "album.info";
        }

        public String getChapterPath(Object bookId, int chapterId) {
            // Example: book 123, chapter 5 gives 123/123_5.epub for type 28 and 123/5.abk for the
            // other types, under the root.
            return bookDir(bookId) + (mBookPrefix ? bookId + "_" : "") + chapterId + mExt;
        }

        public String getChapterFilePath(Object bookId, int chapterId) {
            return getChapterPath(bookId, chapterId);
        }

        public boolean isDownloaded(Object bookId, int chapterId) {
            return FILE.isExist(getChapterPath(bookId, chapterId));
        }

        /** Ids of the book's downloaded chapters, sorted. */
        public List<Integer> getDownloadedChapterIds(Object bookId) {
            ArrayList<Integer> ids = new ArrayList<Integer>();
            // list returns null when the folder is missing or unreadable, and the result is then
            // an empty list.
            String[] names = new File(bookDir(bookId)).list();
            if (names != null) {
                for (String name : names) {
                    // Info files such as chapters.info have a different ending and are skipped.
                    if (name.endsWith(mExt)) {
                        try {
                            String id = name.substring(0, name.length() - mExt.length());
                            // Takes the text after the last underscore: 123_5.epub gives 5, and
                            // 5.abk, which has no underscore, starts at index 0 and also gives 5.
                            ids.add(Integer.parseInt(id.substring(id.lastIndexOf('_') + 1)));
                        } catch (NumberFormatException e) {
                            // not a chapter file
                        }
                    }
                }
            }
            // Sorting is needed because File.list returns names in no set order.
            Collections.sort(ids);
            return ids;
        }

        public List<Integer> getChapterIds(Object bookId) {
            return getDownloadedChapterIds(bookId);
        }

        /** The chapters of chapterIds that are downloaded. */
        public List<Integer> getDownloadedList(Object bookId, List<Integer> chapterIds) {
            List<Integer> result = new ArrayList<Integer>();
            if (chapterIds != null) {
                for (Integer id : chapterIds) {
                    // Null ids are skipped and each id is checked on disk, so the result keeps the
                    // order of chapterIds.
                    if (id != null && isDownloaded(bookId, id)) {
                        result.add(id);
                    }
                }
            }
            return result;
        }

        public void deleteChapter(Object bookId, int chapterId) {
            FILE.delete(getChapterPath(bookId, chapterId));
        }

        public void delete(Object bookId) {
            FILE.delete(bookDir(bookId));
        }

        public void deleteAlbum(Object bookId) {
            delete(bookId);
        }

        /** Deletes the book's folder, then runs done. */
        public void deleteBook(Object bookId, Runnable done) {
            delete(bookId);
            // done runs on the calling thread right after the delete; a null done is allowed.
            if (done != null) {
                done.run();
            }
        }
    }
}
