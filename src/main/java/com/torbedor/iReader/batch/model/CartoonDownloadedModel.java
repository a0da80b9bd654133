/*
 * Maintains the list of downloaded cartoon books and their total size for the downloaded-books
 * screen. A full load scans the downloader's directory for book folders holding .epub chapter
 * files. It reads each book's chapters-info file and records chapter ids, count and byte size on
 * the parsed CartoonBookInfo, and results reach the listener from a posted Runnable. The books
 * field is shared state: full loads refill it in place, the two-argument loadBookList moves or
 * inserts one book at the front, and onSaveInstanceState stores it. Deletions send message 201
 * with one Bundle per book, and updateTimeStamp rewrites one book's file on a TaskRunner thread.
 */
package com.torbedor.iReader.batch.model;

import android.os.Bundle;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonSerializer;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.json.JSONException;

import unnamed.TaskRunner;

public class CartoonDownloadedModel extends DownloadedModel<CartoonBookInfo> {

    /**
     * 已经下载完成的列表
     */
    public List<CartoonBookInfo> books;

    public IDownloadListener<CartoonBookInfo> listener;

    /**
     * Id of the most recent updateTimeStamp request; used to skip repeat calls for the same book
     * and reset to null when that book's file parses to null.
     */
    public String                     cartoonId;

    public CartoonDownloadedModel(IDownloadListener<CartoonBookInfo> listener) {
        this.listener = listener;
    }

    @Override
    public List<CartoonBookInfo> restoreData(Bundle savedInstanceState) {
        // With no saved state there is nothing to restore, so null is returned; otherwise the list
        // comes back under the same "data" key that onSaveInstanceState writes.
        if (savedInstanceState == null) {
            return null;
        }
        return (List<CartoonBookInfo>) savedInstanceState.getSerializable("data");
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (books != null) {
            // scanDownloadedBooks builds an ArrayList, so the cast holds for lists it produced;
            // nothing is saved before the first load.
            outState.putSerializable("data", (ArrayList<CartoonBookInfo>) books);
        }
    }

    @Override
    public void loadBookList() {
        try {
            // Refilling the existing list in place keeps the same object that earlier
            // onLoadBookList calls received.
            if (books == null) {
                books = scanDownloadedBooks();
            } else {
                books.clear();
                books.addAll(scanDownloadedBooks());
            }
            long totalSize = 0;
            for (CartoonBookInfo cartoonBookInfo : books) {
                totalSize += cartoonBookInfo.downloadedSize;
            }
            // Sorting uses CartoonBookInfo's own ordering; the total was summed first, which the
            // order does not affect.
            Collections.sort(books);
            final String size = Util.fastFileSizeToM(totalSize);

            // The Runnable reads the books field when it runs, not when it is posted.
            IreaderApplication.a().c().post(new Runnable() {

                @Override
                public void run() {
                    listener.onLoadBookList(books, size);
                }
            });
        } catch (Exception e) {
            // Any failure is only logged by message; the listener is not called, so it keeps its
            // previous list.
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * 删除专辑
     */
    @Override
    public void deleteBookList(List<CartoonBookInfo> list) {
        if (list == null || list.isEmpty()) {
            return;
        }

        for (CartoonBookInfo cartoonBookInfo : list) {

            // Each book's downloaded ids are fetched from downloader 28 and sent with the book id
            // in its own message 201, so N books give N messages.
            ArrayList<Integer> chapterList = (ArrayList<Integer>) DownloadManager.getInstance().getDownloader(28).getDownloadedChapterIds(cartoonBookInfo.cartoonId);
            Bundle bundle = new Bundle();
            bundle.putSerializable("list", chapterList);
            bundle.putString("cartoonId", cartoonBookInfo.cartoonId);
            APP.sendMessage(201, bundle);
        }
    }

    @Override
    public void deleteBook(CartoonBookInfo t) {
        ArrayList<Integer> chapterList = (ArrayList<Integer>) DownloadManager.getInstance().getDownloader(28).getDownloadedChapterIds(t.cartoonId);
        Bundle bundle = new Bundle();
        bundle.putSerializable("list", chapterList);
        bundle.putString("cartoonId", t.cartoonId);
        APP.sendMessage(201, bundle);
    }

    private List<CartoonBookInfo> scanDownloadedBooks() throws Exception {
        List<CartoonBookInfo> scanBooks = new ArrayList<>();
        String bookPath = DownloadManager.getInstance().getDownloader(28).getDownloadDir();
        // A missing download directory yields an empty list rather than an error.
        if (FILE.isDirExist(bookPath) == false) {
            return scanBooks;
        }
        File file = new File(bookPath);
        File[] files = file.listFiles();
        Map<Integer, List<Integer>> filterList = new LinkedHashMap<>();
        for (File f : files) {
            // Only subdirectories count as book folders, and names starting with a dot are
            // skipped.
            if (FILE.isDirExist(f.getAbsolutePath())) {
                if (f.getName().startsWith(".")) {
                    continue;
                }
            } else {
                continue;
            }

            List<Integer> chapters = new ArrayList<>();
            for (File item : f.listFiles()) {
                if (FILE.isExist(item.getAbsolutePath())) {

                    if (StringUtil.isEmpty(item.getName())) {
                        continue;
                    }
                    // Only .epub files count as chapters; the id is the second
                    // underscore-separated part of the name without its extension, so "x_12.epub"
                    // becomes "x_12" and then 12, while a name without an underscore or with a
                    // non-numeric id throws and ends the whole scan.
                    if (item.getName().endsWith(".epub") == false) {
                        continue;
                    }
                    String name = item.getName();
                    name = name.substring(0, name.lastIndexOf("."));
                    String id = name.split("_")[1];
                    chapters.add(Integer.parseInt(id));
                } else {
                    continue;
                }
            }

            if (StringUtil.isEmpty(f.getName())) {
                continue;
            }

            if (chapters.isEmpty()) {
                continue;
            }
            // The folder name must parse as an integer book id, and folders with no chapter files
            // were skipped above; the LinkedHashMap keeps the order in which listFiles returned
            // the folders.
            filterList.put(Integer.parseInt(f.getName()), chapters);
        }
        if (filterList.isEmpty()) {
            return scanBooks;
        }
        Iterator<Entry<Integer, List<Integer>>> iterator = filterList.entrySet().iterator();

        while (iterator.hasNext()) {
            Entry<Integer, List<Integer>> entry = iterator.next();
            // A book whose chapters-info parses to null is dropped, while an unreadable file
            // throws and aborts the scan.
            CartoonBookInfo bookInfo = loadBookInfo(String.valueOf(entry.getKey()));
            if (bookInfo == null) {
                continue;
            }

            long size = 0;
            for (int chapterId : entry.getValue()) {
                String chapterPath = DownloadManager.getInstance().getDownloader(28).getChapterPath(String.valueOf(entry.getKey()), chapterId);
                File f = new File(chapterPath);
                // Size comes from the downloader's path for each chapter id, not from the scanned
                // file object, and each id is also recorded on bookInfo.
                size += f.length();
                bookInfo.addChapter(chapterId);
            }

            bookInfo.downloadedCount = entry.getValue().size();
            bookInfo.downloadedSize = size;
            scanBooks.add(bookInfo);

        }
        return scanBooks;
    }

    /**
     * Reads and parses the chapters-info file for one book; read and JSON errors propagate to the
     * caller.
     */
    private CartoonBookInfo loadBookInfo(String cartoonId) throws IOException, JSONException {
        String chaptersInfo = DownloadManager.getInstance().getDownloader(28).getChaptersInfoPath(String.valueOf(cartoonId));

        String content = CartoonAdHelper.readFile(chaptersInfo);
        CartoonBookInfo bookInfo = CartoonAdHelper.parseBookInfo(content);
        return bookInfo;
    }

    /**
     * 专辑新增了下载章节后，更新该专辑并移到列表首位
     */
    public void loadBookList(String cartoonId, int chapterId) {

        if (StringUtil.isEmpty(cartoonId)) {
            return;
        }

        try {
            if (books != null) {
                // The list is sorted before the lookup, so the moved book goes in front of an
                // otherwise sorted list.
                Collections.sort(books);
                CartoonBookInfo unUseModel = null;
                int index = -1;
                for (int i = 0; i < books.size(); i++) {
                    // Matching uses getBookId; the first match wins.
                    if (books.get(i).getBookId().equals(cartoonId)) {
                        unUseModel = books.get(i);
                        index = i;
                        break;
                    }
                }

                if (index != -1) {
                    CartoonBookInfo model = books.remove(index);
                    books.add(0, model);
                }

                // A book not yet in the list is loaded from its chapters-info file and placed
                // first; a null result leaves the list without it.
                if (unUseModel == null) {
                    unUseModel = loadBookInfo(cartoonId);
                    if (unUseModel == null) {
                        return;
                    }
                    books.add(0, unUseModel);
                }

                // The new chapter is added and count and size are recomputed through the book's
                // own getters, for a moved book and a newly loaded one alike.
                unUseModel.addChapter(chapterId);
                unUseModel.downloadedCount = unUseModel.getDownloadedCount();
                unUseModel.downloadedSize = unUseModel.getDownloadedSize();
            } else {
                // With no list yet, a full rescan stands in for the update, so chapterId is not
                // added separately; it appears only if its file is already in the download
                // directory.
                books = scanDownloadedBooks();
            }

            long totalSize = 0;
            for (CartoonBookInfo listModel : books) {
                totalSize += listModel.downloadedSize;
            }
            final String size = Util.fastFileSizeToM(totalSize);

            IreaderApplication.a().c().post(new Runnable() {

                @Override
                public void run() {
                    listener.onLoadBookList(books, size);
                }
            });
        } catch (Exception e) {
            LOG.E("log", e.getMessage());
        }
    }

    /**
     * 更新时间戳
     */
    public void updateTimeStamp(final String cartoonId) {

        // Only the first of repeated calls for the same id starts a write.
        if (StringUtil.isEmpty(this.cartoonId) == false) {
            if (this.cartoonId.equals(cartoonId)) {
                return;
            }
        }

        // The id is recorded before the background task starts, so a second call for it arriving
        // meanwhile is already skipped.
        this.cartoonId = cartoonId;
        TaskRunner.execute(new Runnable() {

            @Override
            public void run() {
                // The path is built from the id passed to this call.
                String path = PATH.getPaintListPath(cartoonId);
                try {
                    CartoonBookInfo model = CartoonAdHelper.parseBookInfo(CartoonAdHelper.readFile(path));
                    if (model == null) {
                        // On a null parse the recorded id is cleared unless a newer call has
                        // replaced it, so a later call for this book can try again.
                        String currentId = CartoonDownloadedModel.this.cartoonId;
                        if (currentId == null || currentId.equals(cartoonId)) {
                            CartoonDownloadedModel.this.cartoonId = null;
                        }
                        return;
                    }
                    // Only timeStamp changes; the model is serialized back with CartoonSerializer
                    // and written as UTF-8 bytes.
                    model.timeStamp = System.currentTimeMillis();
                    String temp = path + ".n";
                    String content = CartoonSerializer.toJson(model);

                    // The temp file is written first and then renamed over the old file, which
                    // stays until the new content is on disk; a failed write leaves it untouched.
                    if (!FILE.writeFile(content.getBytes("utf-8"), temp)) {
                        return;
                    }
                    FILE.rename(temp, path);
                } catch (Exception e) {
                    // Read, parse and write errors are only logged and the recorded id stays set,
                    // so repeat calls for this book keep being skipped.
                    LOG.E("log", e.getMessage());
                }
            }
        });
    }

}
