package unnamed;

import com.torbedor.iReader.core.download.logic.DownloadTask;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import com.torbedor.iReader.cartoon.CartoonData.CartoonItem;
import download.DownloadProgressInfo;

/**
 * Comic chapter downloads (media type 28), keyed by comic id and chapter. Tasks are
 * DownloadTasks; a paused task is started again by toggleTask or startAll.
 */
public class DownloadTaskManager {
    private static final DownloadTaskManager sInstance = new DownloadTaskManager();
    private static final int TYPE_CARTOON = 28;
    private final Map<String, DownloadTask> mTasks = new LinkedHashMap<String, DownloadTask>();

    /** The same manager, for the callers that reach it through Holder. */
    public static class Holder {
        public static DownloadTaskManager getInstance() {
            return sInstance;
        }
    }

    public static DownloadTaskManager getInstance() {
        return sInstance;
    }

    private static String key(Object cartoonId, int chapterId) {
        return cartoonId + "_" + chapterId;
    }

    /** Queues the chapter (not started yet). */
    public synchronized DownloadTask add(String cartoonId, int chapterId, String chapterName, String url) {
        DownloadTask task = mTasks.get(key(cartoonId, chapterId));
        if (task == null) {
            task = new DownloadTask(Integer.parseInt(cartoonId), "", chapterId, chapterName, TYPE_CARTOON);
            task.cartoonId = cartoonId;
            task.downloadUrl = url;
            task.mDownloadInfo.status = 3;
            mTasks.put(key(cartoonId, chapterId), task);
        }
        return task;
    }

    /** Queues the comic chapter of item; its address comes with its fee answer. */
    public void addTask(CartoonItem item) {
        add(item.bookId, item.chapterId, "", null);
    }

    /** Queues the chapter of item and starts it when its address is known. */
    public synchronized void startTask(CartoonItem item) {
        DownloadTask task = add(item.bookId, item.chapterId, "", null);
        if (task.downloadUrl != null) {
            start(task);
        }
    }

    public synchronized boolean hasTask(Object cartoonId, int chapterId) {
        return mTasks.containsKey(key(cartoonId, chapterId));
    }

    /** True when a queued chapter is stored at path. */
    public synchronized boolean hasTask(String path) {
        for (DownloadTask task : mTasks.values()) {
            if (task.path != null && task.path.equals(path)) {
                return true;
            }
        }
        return false;
    }

    public synchronized void removeTask(String cartoonId, int chapterId) {
        DownloadTask task = mTasks.remove(key(cartoonId, chapterId));
        if (task != null) {
            task.pause();
        }
    }

    /** Drops every task of the comic. */
    public synchronized void clearBook(String cartoonId) {
        for (DownloadTask task : new ArrayList<DownloadTask>(mTasks.values())) {
            if (cartoonId.equals(task.cartoonId)) {
                removeTask(task.cartoonId, task.chapterId);
            }
        }
    }

    public synchronized void clearAllTasks() {
        pauseAll();
        mTasks.clear();
    }

    /** Pauses a running chapter, starts a paused or waiting one. */
    public synchronized void toggleTask(String cartoonId, int chapterId) {
        DownloadTask task = mTasks.get(key(cartoonId, chapterId));
        if (task == null) {
            return;
        }
        if (task.mDownloadInfo.status == 1) {
            task.pause();
        } else {
            start(task);
        }
    }

    private void start(final DownloadTask task) {
        task.start(new com.torbedor.iReader.core.download.logic.ScrollUpdateListener() {
            @Override
            public void onProgress(DownloadTask t) {
            }

            @Override
            public void onComplete(DownloadTask t) {
                synchronized (DownloadTaskManager.this) {
                    mTasks.remove(key(t.cartoonId, t.chapterId));
                }
            }

            @Override
            public void onError(DownloadTask t, Exception e) {
            }
        });
    }

    public synchronized void startAll() {
        for (DownloadTask task : mTasks.values()) {
            if (task.mDownloadInfo.status != 1) {
                start(task);
            }
        }
    }

    public synchronized void pauseAll() {
        for (DownloadTask task : mTasks.values()) {
            task.pause();
        }
    }

    public synchronized int getRunningCount() {
        int count = 0;
        for (DownloadTask task : mTasks.values()) {
            if (task.mDownloadInfo.status == 1) {
                count++;
            }
        }
        return count;
    }

    /** Tasks not finished yet (every queued one: finished tasks leave the queue). */
    public synchronized ArrayList<DownloadTask> getUnfinishedTasks() {
        return new ArrayList<DownloadTask>(mTasks.values());
    }

    /** Progress of the chapter stored at path, or null when it isn't queued. */
    public synchronized DownloadProgressInfo getProgressInfo(String path) {
        for (DownloadTask task : mTasks.values()) {
            if (task.path != null && task.path.equals(path)) {
                DownloadProgressInfo info = new DownloadProgressInfo();
                info.status = task.mDownloadInfo.status;
                info.current = task.mDownloadInfo.downloadSize;
                info.total = task.mDownloadInfo.fileSize;
                info.progress = task.mDownloadInfo.getProgress();
                return info;
            }
        }
        return null;
    }

    /** Stops and drops the queued chapters stored at path. */
    public synchronized void cancel(String path) {
        java.util.Iterator<DownloadTask> it = mTasks.values().iterator();
        while (it.hasNext()) {
            DownloadTask task = it.next();
            if (task.path != null && task.path.equals(path)) {
                task.pause();
                it.remove();
            }
        }
    }
}
