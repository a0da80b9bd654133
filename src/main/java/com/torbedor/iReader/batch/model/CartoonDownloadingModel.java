/*
 * Exposes the cartoon download queue to the downloading screen by delegating to the
 * DownloadTaskManager singleton. Control methods pass a chapter's cartoonId and chapterId straight
 * to the manager. loadDownloadingList turns the manager's unfinished tasks into CartoonChapter
 * rows, fills in book and chapter names from each book's chapters-info file, and hands them to the
 * listener from a posted Runnable.
 */
package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.cartoon.CartoonAdHelper;
import com.torbedor.iReader.cartoon.CartoonBookInfo;
import com.torbedor.iReader.cartoon.CartoonChapter;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.tools.LOG;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.DownloadTaskManager;

import com.torbedor.iReader.core.download.logic.DownloadTask;

public class CartoonDownloadingModel extends DownloadingModel<CartoonChapter> {
    
    public static final String TAG = "CartoonDownloadingModel";

    public IDownloadingListener listener;

    public CartoonDownloadingModel(IDownloadingListener listener) {
        this.listener = listener;
    }

    public void saveEmptyTaskListToFile() {
        // Same call as clearAllRunningTasks; whether anything is written to a file is decided
        // inside DownloadTaskManager.
        DownloadTaskManager.getInstance().clearAllTasks();
    }

    @Override
    public boolean isNoRunningTasks() {
        // True only when the manager reports zero running tasks.
        return DownloadTaskManager.getInstance().getRunningCount() == 0;
    }

    @Override
    public void loadFee(CartoonChapter ownerModel) {
 
    }

    /**
     * 清除下载任务
     */
    @Override
    public void onClearDownload(CartoonChapter t) {
        // The single task is removed first, then clearBook is called for its whole book.
        DownloadTaskManager.getInstance().removeTask(t.cartoonId, t.chapterId);
        DownloadTaskManager.getInstance().clearBook(t.cartoonId);
    }

    /**
     * 重新下载任务
     */
    @Override
    public void restartDownload(CartoonChapter t) {
        // restartDownload and stopDownload make the same toggleTask call, so start versus stop is
        // decided by the task's state inside the manager.
        DownloadTaskManager.getInstance().toggleTask(t.cartoonId, t.chapterId);
    }

    /**
     * 停止下载
     */
    @Override
    public void stopDownload(CartoonChapter t) {
        DownloadTaskManager.getInstance().toggleTask(t.cartoonId, t.chapterId);
    }

    /**
     * 开始下载
     */
    @Override
    public void onStartAllTasks() {
        DownloadTaskManager.getInstance().startAll();
    }

    /**
     * 暂停所有任务
     */
    @Override
    public void onPauseAllTasks() {
        DownloadTaskManager.getInstance().pauseAll();
    }

    @Override
    public int getNoneFinishTaskCount() {
        // Counts the same unfinished tasks that loadDownloadingList turns into rows.
        return DownloadTaskManager.getInstance().getUnfinishedTasks().size();
    }

    /**
     * 加载下载中的任务，需要从json里面解析对应的图书信息以及对应的章节信息
     */
    @Override
    public void loadDownloadingList() {
        try {
            ArrayList<DownloadTask> tasks = DownloadTaskManager.getInstance().getUnfinishedTasks();

            // Parsed books are cached by chapters-info path for this call, so each book's file is
            // read once however many of its chapters are queued.
            Map<String, CartoonBookInfo> cacheMap = new HashMap<String, CartoonBookInfo>();

            final List<CartoonChapter> result = new ArrayList<>();
            for (DownloadTask task : tasks) {
                String path = DownloadManager.getInstance().getDownloader(28).getChaptersInfoPath(task.cartoonId);
                CartoonBookInfo bookInfo = cacheMap.get(path);
                if (bookInfo == null) {
                    bookInfo = CartoonAdHelper.parseBookInfo(CartoonAdHelper.readFile(path));
                    cacheMap.put(path, bookInfo);
                }
                // Names are written onto the task objects themselves; a null parse result throws
                // here and ends the load in the catch block.
                task.bookName = bookInfo.bookName;

                if (bookInfo.getChapters() != null) {
                    for (CartoonChapter chapter : bookInfo.getChapters()) {
                        // A chapter matches only if both cartoonId and chapterId agree; with no
                        // match task.chapterName keeps whatever it held.
                        if (task.cartoonId.equals(chapter.cartoonId) && task.chapterId == chapter.chapterId) {
                            task.chapterName = chapter.chapterName;
                            break;
                        }
                    }
                }
                // Each task becomes a new CartoonChapter carrying its file path and current
                // download status, and result keeps the manager's task order.
                CartoonChapter t = new CartoonChapter(task.cartoonId, task.chapterId, task.chapterName, task.getDownloadInfo().filePath);
                t.downloadStatus = task.getDownloadInfo().downloadStatus;
                t.bookName = task.bookName;
                result.add(t);
            }
            IreaderApplication.a().c().post(new Runnable() {

                @Override
                public void run() {
                    listener.onLoadDownloadingList(result, 28);
                }
            });
        } catch (Exception e) {
            LOG.e(e);
            // Unlike the success path, the failure callback runs directly on the calling thread
            // rather than through post.
            listener.onLoadIngListFailed();
        }
    }

    @Override
    public void clearAllRunningTasks() {
         DownloadTaskManager.getInstance().clearAllTasks();
    }

}
