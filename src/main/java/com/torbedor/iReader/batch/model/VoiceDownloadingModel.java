/*
 * Bridges the shared BatchDownloaderManager to the DownloadingModel contract for voice chapters.
 * loadDownloadingList turns the manager's current tasks into ChapterBean rows and hands them to
 * the IDownloadingListener through the application handler. It also registers an observer that
 * turns each download event into a numeric item status. onDestroy removes that observer, so the
 * two calls mark the span in which events reach the listener. Per-chapter commands (fee, clear,
 * stop, restart) and bulk commands (pause, resume, start, clear all) go straight to the manager,
 * keyed by a bean's book id, chapter id and type.
 */
package com.torbedor.iReader.batch.model;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.core.download.logic.BatchDownloaderManager;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class VoiceDownloadingModel extends DownloadingModel<ChapterBean> {
   public static final String TAG = "VoiceDownloadingModel";

   /**
    * May be null; every callback and posted runnable checks it before use, so a listener can be
    * dropped without the model throwing.
    */
   public IDownloadingListener listener;
   /**
    * Taken once at construction and used for observer registration and several commands; other
    * methods call BatchDownloaderManager.instance() again instead.
    */
   public BatchDownloaderManager downloaderManager;

   // Forwards download state changes to the listener as item status codes
   public PluginRely.OnDownloadStateChangedListener downloadStateListener =
           new PluginRely.OnDownloadStateChangedListener() {

               // Reports the same -2 as onStart, so the listener cannot tell a loaded tasker from
               // a started one.
               @Override
               public void onLoadTasker(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, -2);
                   }
               }

               @Override
               public void onProgressChanged(int bookId, int chapterId, int progressInKB) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, 1);
                   }
               }

               @Override
               public void onCompleted(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, 4);
                   }
               }

               @Override
               public void onWait(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, 3);
                   }
               }

               @Override
               public void onStart(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, -2);
                   }
               }

               @Override
               public void onCancelFee(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, 8);
                   }
               }

               @Override
               public void onError(int bookId, int chapterId, Exception e) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, -1);
                   }
               }

               @Override
               public void onStop(int bookId, int chapterId) {
                   if (listener != null) {
                       listener.updateItem(bookId, chapterId, 2);
                   }
               }
           };

   /**
    * Does not register the download observer; events start reaching the listener only after
    * loadDownloadingList runs.
    */
   public VoiceDownloadingModel(IDownloadingListener listener) {
       this.listener = listener;
       downloaderManager = BatchDownloaderManager.instance();
   }

   @Override
   public void loadDownloadingList() {
       Map<String, DownloadTask> myMap = BatchDownloaderManager.instance().getDownloadTask();

       final List<ChapterBean> list = new ArrayList<ChapterBean>();
       // Each bean holds the task's values as read at this moment; later changes reach the
       // listener only as status codes from the observer.
       for (Map.Entry<String, DownloadTask> entry : myMap.entrySet()) {
           DownloadTask task = entry.getValue();
           ChapterBean tempChapter = new ChapterBean();
           tempChapter.mBookId = task.bookId;
           tempChapter.mChapterId = task.chapterId;
           tempChapter.mBookName = task.bookName;
           tempChapter.mChapterName = task.chapterName;
           tempChapter.mType = task.type;
           tempChapter.downloadStatus = task.mDownloadInfo.downloadStatus;
           tempChapter.mProgress = task.progress;
           list.add(tempChapter);
       }
       // Registered after the snapshot is built, so events from this point on are reported as item
       // updates.
       downloaderManager.addDownloadObserver(downloadStateListener);
       // The result is posted to the application handler instead of being delivered inline; the 27
       // passed with it is forwarded unchanged.
       IreaderApplication.getInstance().getHandler().post(new Runnable() {
           @Override
           public void run() {
               if (listener != null) {
                   listener.onLoadDownloadingList(list, 27);
               }
           }
       });
   }

   @Override
   public void loadFee(ChapterBean volumeBean) {
       if (volumeBean == null)
           return;
       DownloadTask downloadTask = BatchDownloaderManager.instance().getDownloadTask(volumeBean.mBookId, volumeBean.mChapterId, volumeBean.mType);
       if (downloadTask != null) {
           downloaderManager.feeWithCheckNetwork(downloadTask);
       }
   }

   @Override
   public void onClearDownload(ChapterBean volumeBean) {
       if (volumeBean == null)
           return;
       DownloadTask downloadTask = new DownloadTask(volumeBean.mBookId, volumeBean.mBookName, volumeBean.mChapterId, volumeBean.mChapterName, volumeBean.mType);
       BatchDownloaderManager.instance().clearRunningTask(downloadTask);
   }

   @Override
   public void onPauseAllTasks() {
       BatchDownloaderManager.instance().stopAllDownloads();
   }

   @Override
   public void onStartAllTasks() {
       // The restart is requested with false as its only argument.
       BatchDownloaderManager.instance().restartDownloadListWithCheckNetwork(false);
   }

   @Override
   public void restartDownload(ChapterBean volumeBean) {
       if (volumeBean == null)
           return;
       downloaderManager.startDownloadWithCheckNetwork(volumeBean.mBookId,
               volumeBean.mBookName, volumeBean.mChapterId, volumeBean.mChapterName, volumeBean.mType);
   }


   @Override
   public void clearAllRunningTasks() {

       new Thread(new Runnable() {
           @Override
           public void run() {
               BatchDownloaderManager.instance().clearAllRunningTasks();
               IreaderApplication.getInstance().getHandler().post(new Runnable() {
                   @Override
                   public void run() {
                       if (listener != null) {
                           listener.onAllFilesDeleted();
                       }
                   }
               });
           }
       }).start();
   }

   @Override
   public int getNoneFinishTaskCount() {
       return BatchDownloaderManager.instance().getNoneFinishTaskCount();
   }

   @Override
   public void onResume() {
       if (downloaderManager.getDownloadTask() != null) {
           Collection<DownloadTask> tasks = downloaderManager.getDownloadTask().values();
           for (DownloadTask task : tasks) {
               if (task != null && task.getDownloader() != null) {
                   task.getDownloader().resume();
               }
           }
       }
   }

   @Override
   public void onPause() {
       if (downloaderManager.getDownloadTask() != null) {
           Collection<DownloadTask> tasks = downloaderManager.getDownloadTask().values();
           for (DownloadTask task : tasks) {
               if (task != null && task.getDownloader() != null) {
                   task.getDownloader().pause();
               }
           }
       }
   }

   @Override
   public boolean isNoRunningTasks() {
       return BatchDownloaderManager.instance().isNoRunningTasks();
   }

   @Override
   public void onDestroy() {
       downloaderManager.removeDownloadObserver(downloadStateListener);
   }

   @Override
   public void stopDownload(ChapterBean volumeBean) {
       if (volumeBean == null)
           return;
       downloaderManager.stopDownload(volumeBean.mBookId, volumeBean.mChapterId, volumeBean.mType);
   }
}
