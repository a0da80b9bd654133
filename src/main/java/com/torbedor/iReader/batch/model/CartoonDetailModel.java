/*
 * Builds the chapter list shown for one downloaded cartoon book and forwards chapter deletions.
 * loadChapterListById reads the book's chapters-info file through the downloader for the given
 * media type. It keeps only the chapters whose ids that downloader reports as downloaded, sums
 * their file sizes, and passes list, count and formatted total to the listener. Each outcome,
 * whether success, missing file, empty chapter list or exception, ends in one posted Runnable that
 * calls the listener if it is set. Deletion methods only send message 201 with chapter ids and
 * remove nothing themselves.
 */
package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CartoonDetailModel extends DownloadDetailModel<CartoonChapter> {

    public static final String TAG = "CartoonDetailModel";

    /**
     * Receives every result; each callback checks it for null when the posted Runnable runs, so it
     * may be cleared before then.
     */
    public IDownloadDetailListener listener;

    public CartoonDetailModel(IDownloadDetailListener listener) {
        this.listener = listener;
    }

    @Override
    public void loadChapterListById(final String bookId, final int mediaType) {
        String path = DownloadManager.getInstance().getDownloader(mediaType).getChaptersInfoPath(bookId);
        try {
            if (FILE.isExist(path)) {
                String content = CartoonAdHelper.readFile(path);
                final CartoonBookInfo bookInfo = CartoonAdHelper.parseBookInfo(content);
                // A parsed book with a null or empty chapter list is reported as a failure and the
                // method stops; a null bookInfo would throw here and reach the catch block
                // instead.
                if (bookInfo.getChapters() == null || bookInfo.getChapters().isEmpty()) {
                    IreaderApplication.a().c().post(new Runnable() {

                        @Override
                        public void run() {
                            if (listener != null) {
                                listener.onLoadChapterListFailed(new Exception(String.format(Locale.CHINESE, "专辑%s的chapters列表不存在", bookId)));
                            }
                        }
                    });
                    return;
                }
                // Ids come from the downloader, not from the chapters-info file, so a chapter
                // listed in the file but not reported as downloaded is left out of the result.
                List<Integer> chapters = DownloadManager.getInstance().getDownloader(mediaType).getDownloadedChapterIds(bookId);
                long totalSize = 0;
                final List<CartoonChapter> chapterList = new ArrayList<>();
                // The outer loop follows the file's chapter order, so the result keeps that order,
                // and the inner break means a chapter is added at most once; for example file
                // chapters 1,2,3 with downloaded ids 3,1 give [1,3].
                for (CartoonChapter chapter : bookInfo.getChapters()) {
                    for (int j : chapters) {
                        if (j == chapter.chapterId) {
                            String current = DownloadManager.getInstance().getDownloader(mediaType).getChapterPath(bookId, j);
                            File file = new File(current);
                            // Each kept chapter gets its file length as fileSize and adds it to
                            // the total; a missing file has length 0.
                            chapter.fileSize = (int) file.length();
                            totalSize += file.length();
                            chapter.setCheckStatus(0);
                            chapterList.add(chapter);
                            break;
                        }
                    }
                }
                // Copied into a final local so the anonymous Runnable can capture it.
                final long size = totalSize;
                IreaderApplication.a().c().post(new Runnable() {

                    @Override
                    public void run() {
                        if (listener != null) {
                            // The count passed is the size of the filtered list, and the byte
                            // total is formatted by Util.fastFileSizeToM first.
                            listener.onLoadChapterList(chapterList, chapterList.size(), Util.fastFileSizeToM(size));
                        }
                    }
                });
            } else {
                // No chapters-info file at the path: reported as a failure whose message carries
                // the book id.
                IreaderApplication.a().c().post(new Runnable() {

                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onLoadChapterListFailed(new Exception(String.format(Locale.CHINESE, "专辑%s的chaptersInfo路径不存在", bookId)));
                        }
                    }
                });
            }
        } catch (final Exception e) {
            // Parse or read errors are logged and reported to the listener as a load failure.
            LOG.e(e);
            IreaderApplication.a().c().post(new Runnable() {

                @Override
                public void run() {
                    if (listener != null) {
                        listener.onLoadChapterListFailed(e);
                    }
                }
            });
        }
    }

    @Override
    public void deleteChapter(CartoonChapter t) {
        // Sends a one-element id list with message 201; the actual removal happens wherever that
        // message is handled.
        ArrayList<Integer> chapterList = new ArrayList<Integer>();
        chapterList.add(t.chapterId);
        APP.sendMessage(201, chapterList);
    }

    @Override
    public void deleteChapterList(List<CartoonChapter> list) {
        // All ids go out in a single message 201; an empty input still sends an empty list.
        ArrayList<Integer> chapterList = new ArrayList<Integer>();
        for (CartoonChapter t : list) {
            chapterList.add(t.chapterId);
        }
        APP.sendMessage(201, chapterList);
    }

    @Override
    public void recycle() {

    }

}
