/*
 * Keeps one shared queue of chapter download tasks, keyed by chapter file path, and starts the
 * first waiting task whenever the current one is not running. Public entry points first check the
 * network type. On a non-wifi connection with allowMobileDownload off, they post a confirmation
 * runnable to the application handler; otherwise they queue tasks or ask a FeeRequester for fee
 * data through feeCallback or batchCallback. Each change to the in-memory map is mirrored to
 * ModuleBinder, and state changes are fanned out to download listeners and enqueue observers.
 * Status codes follow getDownloadStatus: 1 running, 3 waiting, 0/2 stopped, -1 error, 4 finished,
 * -2 default, 8 loading fee.
 */
package com.torbedor.iReader.core.download.logic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Pair;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.SdCardUtils;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.voice.down.DownloadStatus;
import com.torbedor.iReader.voice.entity.ChapterBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.DownloadCallback;
import unnamed.FeeResult;

/**
 * 执行下载队列，保证多个下载任务的顺序执行
 * */
public final class BatchDownloaderManager {


    public static final String TAG = "BatchDownloaderManager";
    /**
     * Compared with Device.getNetType(); any other valid value takes the mobile-data branch, which
     * needs allowMobileDownload or a confirmation.
     */
    public static final int NET_TYPE_WIFI = 3;
    /**
     * When Device.getNetType() returns this, each network-checked entry point shows a toast and
     * returns without queuing anything.
     */
    public static final int NET_TYPE_INVALID = -1;

    /**
     * Static, so it is shared by every instance, including one rebuilt after exit(). Each
     * network-checked entry point reads it only when the connection is not wifi.
     */
    public static boolean allowMobileDownload;//当前是否允许2、3、4G下载
    /**
     * volatile so the double-checked locking in instance() never hands out a half-built object to
     * another thread.
     */
    public static volatile BatchDownloaderManager sInstance;
    /**
     * Insertion order matters: updateCurrentTask scans it front to back and picks the earliest
     * waiting task. Guard every access with synchronized (tasks).
     */
    public final Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();
    /**
     * A HashSet, so registering the same listener twice has no effect and callback order is not
     * defined.
     */
    public Set<PluginRely.OnDownloadStateChangedListener> downloadListeners = new HashSet<>();
    /**
     * 顺序下载的当前下载任务
     */
    public DownloadTask currentTask;

    /**
     * When this set is empty, startTasks shows a toast instead of calling onTasksAdded.
     */
    public Set<TaskEnqueueObserver> enqueueObservers = new HashSet<>();
    /**
     * Maps a task path to its (bookName, chapterName) pair. It is filled by feeWithCheckNetwork
     * before the network check runs.
     */
    public Map<String, Pair<String, String>> taskInfos = new LinkedHashMap<>();

    /**
     * multiFeeWithCheckNetwork appends to this list on every call with a network, so chapters from
     * successive batches accumulate here.
     */
    public List<ChapterBean> chapters = new ArrayList<>();
    /**
     * Lazily builds the singleton. The outer null check skips locking once an instance exists.
     * After exit() the next call builds a fresh manager with an empty task map.
     */
    public static BatchDownloaderManager instance() {

        if (sInstance == null) {

            synchronized (BatchDownloaderManager.class) {

                if (sInstance == null) {

                    sInstance = new BatchDownloaderManager();
                }
            }
        }
        return sInstance;
    }
    /**
     * Passed to requestFee by feeWithCheckNetwork and by updateCurrentTask when the chosen task
     * has no download URL.
     */
    public DownloadCallback<FeeResult> feeCallback = new FeeCallbackImpl(this);

    /**
     * Receives the result of requestBatchFee issued from multiFeeWithCheckNetwork.
     */
    public DownloadCallback<FeeResult> batchCallback = new BatchCallbackImpl(this);

    /**
     * Handed to DownloadTask.start for the task that updateCurrentTask selects.
     */
    public ScrollUpdateListener taskListener = new ChannelTabSelectListener(this);

    public void removeTaskEnqueuObserver(TaskEnqueueObserver observer) {

        enqueueObservers.remove(observer);
    }
    public void addTaskEnqueuObserver(TaskEnqueueObserver observer) {

        enqueueObservers.add(observer);
    }
    public void removeDownloadObserver(PluginRely.OnDownloadStateChangedListener listener) {

        downloadListeners.remove(listener);
    }

    public void addDownloadObserver(PluginRely.OnDownloadStateChangedListener listener) {

        downloadListeners.add(listener);
    }

    /**
     * Initializes storages, then loads persisted tasks into the map. Any task loaded with status 1
     * becomes currentTask; if several have it, the last one loaded wins. If a task is running,
     * waiting or -2, IdeaListAdapter is posted after 5000 ms. Exceptions are logged and swallowed,
     * so tasks loaded before a failure stay in the map.
     */
    public void init() {

        try {
            initStorage();

            // 放到tasks中，以供查询
            List<DownloadTask> list = ModuleBinder.getInstance().loadTasks();
            if (list != null) {
                for (DownloadTask task : list) {

                    synchronized (tasks) {

                        tasks.put(task.path, task);
                    }

                    if (task.mDownloadInfo.status == 1) { // 如果当前是下载中
                        currentTask = task;
                    }
                }
            }

            if (!tasks.isEmpty()) {

                if (!isNoRunningTasks()) { // Has running task.
                	IreaderApplication.getInstance().getHandler().postDelayed(new IdeaListAdapter(this), 5000);
                }
            }
        } catch (Exception e) {
            LOG.E(TAG, "init Exception " + e.getMessage());
            LOG.e(e);
        }
    }

    /**
     * Only the static reference is cleared. Tasks, listeners and observers held by this object are
     * not paused or released here.
     */
    public void exit() {

        sInstance = null;
    }

    /**
     * Sets the task's status to -1 and persists it, then reports the exception to every listener.
     * Because an errored task no longer has status 1, the following updateCurrentTask call can
     * move on to the next waiting task.
     */
    private void markTaskError(int bookId, int chapterId, int type, Exception e) {

        synchronized (tasks) {

            String key = getTaskKey(bookId, chapterId, type);
            DownloadTask mTask = tasks.get(key);
            if (mTask != null) {
                mTask.mDownloadInfo.status = -1;
                ModuleBinder.getInstance().update(mTask);
            }
        }
        for (PluginRely.OnDownloadStateChangedListener mListener : downloadListeners) {
            mListener.onError(bookId, chapterId, e);
        }
        updateCurrentTask();
    }

    /**
     * @param stop 为true时不更新当前任务
     * */
    private void notifyStop(DownloadTask task, boolean stop) {

        for (PluginRely.OnDownloadStateChangedListener listener : downloadListeners) {

            listener.onStop(task.bookId, task.chapterId);
        }
        if (!stop) {
            updateCurrentTask();
        }
    }

    /**
     * Observers get a copy of the task list taken before the map is cleared, so they still see the
     * tasks being removed. Each task is paused and its chapter file deleted, then all persisted
     * records are cleared. currentTask is not reset here.
     */
    public void clearAllRunningTasks() {

        for (TaskEnqueueObserver observer : enqueueObservers) {
            observer.onAllTasksCleared(new ArrayList<DownloadTask>(tasks.values()));
        }
        synchronized (tasks) {

            Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> next = iterator.next();
                DownloadTask task = next.getValue();
                task.pause();
                DownloadManager.getInstance().getStorage(task.type).deleteChapter(String.valueOf(task.bookId), task.chapterId);
            }
            tasks.clear();
        }
        ModuleBinder.getInstance().clearAll();
    }

    /**
     * The mapped instance is the one paused and removed, since the argument may be a different
     * object with the same path. The chapter file and the stored record are deleted even when the
     * path is not in the map. The next waiting task is started before observers hear of the
     * removal.
     */
    public void clearRunningTask(DownloadTask task) {

        synchronized (tasks) {
            if (tasks.containsKey(task.path)) {
                tasks.get(task.path).pause();
                tasks.remove(task.path);
            }
        }
        DownloadManager.getInstance().getStorage(task.type).deleteChapter(String.valueOf(task.bookId), task.chapterId);
        ModuleBinder.getInstance().delete(task);
        updateCurrentTask();
        for (TaskEnqueueObserver observer : enqueueObservers) {
            observer.onTaskRemoved(task.bookId, task.chapterId);
        }
    }

    /**
     * Deletes the whole book through storage, with PagerChangeListener as the deletion callback.
     * The book record is also deleted when the fee requester reports no downloaded chapters left
     * for that book and type.
     */
    private void removeTask(final DownloadTask task) {

        synchronized (tasks) {

            tasks.remove(task.path);
        }
        DownloadManager.getInstance().getStorage(task.type).deleteBook(String.valueOf(task.bookId), new PagerChangeListener(this, task));
        ModuleBinder.getInstance().delete(task);
        if (task.getFeeRequester() != null) {
            if (!task.getFeeRequester().hasDownloadedChapters(task.bookId, task.type)) {
                task.getFeeRequester().deleteBookRecord(task.bookId, task.bookName, task.type, "");
            }
        }
        ModuleBinder.getInstance().delete(task);
        updateCurrentTask();
    }

    /**
     * Queues each task after a free-space check. If storage is full, the method returns at once:
     * tasks added before that point stay in the map, but insertAll and updateCurrentTask are
     * skipped. flag becomes true when at least one task was new; for example, with three tasks of
     * which two exist, flag is true and observers get onTasksAdded.
     */
    void startTasks(List<DownloadTask> task) {
        if (task == null) {
            return;
        }
        boolean flag = false;
        for (DownloadTask downloadTask : task) {
            if (SdCardUtils.getAvailableSize(SdCardUtils.getStoragePath()) <= 0) {
                APP.showToast(R.string.no_storage);
                return;
            }
            notifyLoadTasker(downloadTask.bookId, downloadTask.chapterId, downloadTask.type);
            if (!addTask(downloadTask, false)) { // 有新任务加入队列
                flag = true;
            }
        }
        // The raw cast needs the caller's list to be an ArrayList, or a ClassCastException is
        // thrown. The whole list is persisted, including tasks that were already queued.
        ModuleBinder.getInstance().insertAll((ArrayList) task);

        updateCurrentTask();
        // An empty list, or one whose tasks were all already queued, goes to onTasksExisting.
        if (!task.isEmpty() && flag) {
            if (enqueueObservers.isEmpty()) {
                PluginRely.showToast(R.string.response_download_task_added);
            } else {
                for (TaskEnqueueObserver observer : enqueueObservers) {
                    observer.onTasksAdded(task);
                }
            }
        } else {
            for (TaskEnqueueObserver observer : enqueueObservers) {
                observer.onTasksExisting(task);
            }
        }

    }

    /**
     * Re-queues every task in the map. Since every task already exists, autoPlay true keeps
     * current statuses, while false resets each to 3 unless it is 8. Listener callbacks run while
     * the tasks lock is held.
     */
    void restartTasks(boolean autoPlay) {
        int mConnStatus = Device.getNetType();
        if (mConnStatus == -1) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        synchronized (tasks) {
            Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> next = iterator.next();
                DownloadTask task = next.getValue();
                // Running out of storage mid-loop returns without calling updateCurrentTask, so
                // nothing new is started.
                if (SdCardUtils.getAvailableSize(SdCardUtils.getStoragePath()) <= 0) {
                    APP.showToast(R.string.no_storage);
                    return;
                }
                notifyLoadTasker(task.bookId, task.chapterId, task.type);
                addTask(task, autoPlay);
            }
        }
        updateCurrentTask();
    }

    /**
     * Locks on this rather than on tasks. The result is true only when a task is stored under
     * exactly this resolved chapter path.
     */
    public synchronized boolean isTaskExist(int bookId, int chapterId, int type) {

        String key = DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bookId), chapterId);
        return tasks.containsKey(key);
    }

    /** Clear current task, update new task.(via status) */
    private void updateCurrentTask() {

        if (currentTask != null && currentTask.mDownloadInfo.status == 1) {

            return;
        }

        currentTask = null; // 取消当前任务后请立即置空，如果没有新任务，需要标记为空
        synchronized (tasks) {
            // Update new task to <code>currentTask</code>.
            Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {

                Map.Entry<String, DownloadTask> next = iterator.next();
                DownloadTask task = next.getValue();
                if (task != null && task.mDownloadInfo.status == 3) {
                    currentTask = task;
                    break;
                }
            }
        }

        if (currentTask != null) {
            if (!TextUtils.isEmpty(currentTask.downloadUrl)) {
                currentTask.start(taskListener);
            } else {
                currentTask.getFeeRequester().requestFee(false, currentTask.chapterId, "down", currentTask.autoDownload ? 6 : 5, feeCallback);
            }

            notifyStart(currentTask);
        }
    }

    /**
     * 获取章节下载状态
     */
    public synchronized DownloadStatus getDownloadStatus(int bookId, int chapterId, int type) {
        DownloadStatus status = null;
        String fullChapterPath = DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bookId), chapterId);
        if (FILE.isExist(fullChapterPath)) { // 该首章节下载完毕
            status = DownloadStatus.FINISH;
        } else {
            synchronized (tasks) {

                DownloadTask task = tasks.get(fullChapterPath);
                if (task != null) {

                    if (task.mDownloadInfo.status == 1) {
                        status = DownloadStatus.RUN;
                    } else if (task.mDownloadInfo.status == 3) {
                        status = DownloadStatus.WAIT;
                    } else if (task.mDownloadInfo.status == 2 || task.mDownloadInfo.status == 0) {
                        status = DownloadStatus.STOP;
                    } else if (task.mDownloadInfo.status == -1) {
                        status = DownloadStatus.ERROR;
                    } else if (task.mDownloadInfo.status == 4) {
                        status = DownloadStatus.FINISH;
                    } else if (task.mDownloadInfo.status == -2) {
                        status = DownloadStatus.DEFAULT;
                    } else if (task.mDownloadInfo.status == 8) {
                        status = DownloadStatus.LOADING_FEE;
                    }
                }
            }
        }

        if (status == null) {
            status = DownloadStatus.DEFAULT;
        }

        return status;
    }

    /**
     * 章节是否已下载
     */
    public boolean isDownloaded(int bookId, int chapterId, int type) {
        boolean isDown = false;
        try {
            isDown = DownloadManager.getInstance().getStorage(type).isDownloaded(bookId, chapterId);
        } catch (Exception e) {
            LOG.e(e);
        }
        return isDown;
    }

    /**
     * 获取下载任务
     */
    public DownloadTask getDownloadTask(int bookId, int chapterId, int type) {
        synchronized (tasks) {
            for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {// 存在下载任务
                if (entry.getValue().bookId == bookId && entry.getValue().chapterId == chapterId && entry.getValue().type == type) {
                    return entry.getValue();
                }
            }
            return null;
        }
    }

    /**
     * 得到非完成状态的下载任务数，包括等待，停止
     */
    public synchronized int getNoneFinishTaskCount() {

        return tasks.size();
    }

    /**
     * The intent carries only its action string, with no extras.
     */
    private void sendQueryAssetBroadcast() {

        Intent intent = new Intent("action_batch_download_query_asset");
        ActionManager.sendBroadcast(intent);
    }

    private void sendAddBookshelfBroadcast() {

        Intent intent = new Intent("action_batch_download_add_bookshelf");
        ActionManager.sendBroadcast(intent);

    }

    /**
     * Returns true when the path was already queued. An existing task is reset to waiting (3)
     * unless autoPlay is set or it is loading fee data (8); for example, a stopped task (2)
     * re-added with autoPlay false becomes 3. A new task is marked 3 and appended to the end of
     * the queue.
     */
    private boolean addTask(DownloadTask task, boolean autoPlay) {

        boolean exist = false;
        synchronized (tasks) {
            if (tasks.containsKey(task.path)) { // 存在等待任务

                exist = true;

                if (!autoPlay && tasks.get(task.path).mDownloadInfo.status != 8) {
                    tasks.get(task.path).mDownloadInfo.status = 3;
                }

            } else {
                task.mDownloadInfo.status = 3;
                tasks.put(task.path, task);
            }

        }
        notifyWait(task);
        return exist;
    }

    /** 获取章节下载进度 */
    @Deprecated
    public float getDownloadPercent(int bookId, int chapterId) {
        int type = findTaskType(bookId, chapterId);
        if (type == -1) {
            return 0.f;
        }
        String path = DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bookId), chapterId);
        synchronized (tasks) {
            if (tasks.get(path) == null) { // 不在队列中
                return 0.f;
            }
            long totalLength = tasks.get(path).totalSize;
            long curDowmlodLength = new File(path + ".tmp").length();
            if (totalLength == 0) { // 未能获取到章节长度
                return 0.f;
            }
            int progress = (int) (curDowmlodLength * 100 / totalLength);
            return progress;
        }
    }

    @Deprecated
    public String getDownloadProgress(int bookId, int chapterId) {
        int type = findTaskType(bookId, chapterId);
        if (type == -1) {
            return "";
        }
        String path = DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bookId), chapterId);
        synchronized (tasks) {
            if (tasks.get(path) == null) { // 不在队列中
                return "";
            }
            long totalLength = tasks.get(path).totalSize;
            long curDowmlodLength = new File(path + ".tmp").length();
            if (totalLength == 0) { // 未能获取到章节长度
                return "";
            }
            String progress = Util.fileSizeToM(curDowmlodLength) + "/" + Util.fileSizeToM(totalLength);
            return progress;
        }
    }

    /**
     * 未找到对应任务时返回 -1
     * */
    private int findTaskType(int bookId, int chapterId) {
        synchronized (tasks) {
            for (Map.Entry<String, DownloadTask> entry : tasks.entrySet()) {
                DownloadTask task = entry.getValue();
                if (task.bookId == bookId && task.chapterId == chapterId) {
                    return task.type;
                }
            }
        }
        return -1;
    }

    /**
     * Resolver failures are swallowed, and the empty string is returned in their place.
     */
    private String getTaskKey(int bookId, int chapterId, int type) {
        try {
            return DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bookId), chapterId);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * Marks the task as fee-loading (8) and persists it. Status 8 is neither running nor waiting,
     * so updateCurrentTask skips it and addTask with autoPlay false will not reset it. Any
     * exception, including one from listeners, is logged and ends the method.
     */
    private void markFeeCancelled(int bookId, int chapterId, int type) {
        try {
            synchronized (tasks) {
                String mTaskKey = getTaskKey(bookId, chapterId, type);
                DownloadTask mTask = tasks.get(mTaskKey);
                if (mTask != null) {
                    mTask.mDownloadInfo.status = 8;
                    ModuleBinder.getInstance().update(mTask);
                }
            }
            for (PluginRely.OnDownloadStateChangedListener mListener : downloadListeners) {
                mListener.onCancelFee(bookId, chapterId);
            }
            updateCurrentTask();
        } catch (Exception e) {
            LOG.E(TAG, "onFeeCancel " + e.getMessage());
        }
    }

    /**
     * Handles each chapter in turn. An exception stops the remaining chapters, but
     * updateCurrentTask still runs because it sits outside the try.
     */
    private void markFeeCancelledList(int bookId, List<Integer> chapterIds, int type) {
        if (chapterIds == null) {
            return;
        }
        try {
            String mTaskKey;
            for (int chapterId : chapterIds) {
                mTaskKey = getTaskKey(bookId, chapterId, type);
                synchronized (tasks) {
                    DownloadTask mTask = tasks.get(mTaskKey);
                    if (mTask != null) {
                        mTask.mDownloadInfo.status = 8;
                        ModuleBinder.getInstance().update(mTask);
                    }
                }
                for (PluginRely.OnDownloadStateChangedListener mListener : downloadListeners) {
                    mListener.onCancelFee(bookId, chapterId);
                }
            }
        } catch (Exception e) {
            LOG.E(TAG, "onFeeCancel " + e.getMessage());
        }
        updateCurrentTask();
    }

    /**
     * Fired just before addTask for each task that startTasks or restartTasks queues.
     */
    private void notifyLoadTasker(int bookId, int chapterId, int type) {
        for (PluginRely.OnDownloadStateChangedListener listener : downloadListeners) {

            listener.onLoadTasker(bookId, chapterId);
        }
    }

    private void notifyStart(DownloadTask task) {

        if (task == null) {
            return;
        }

        for (PluginRely.OnDownloadStateChangedListener listener : downloadListeners) {

            listener.onStart(task.bookId, task.chapterId);
        }
    }

    private void notifyWait(DownloadTask task) {

        for (PluginRely.OnDownloadStateChangedListener listener : downloadListeners) {

            listener.onWait(task.bookId, task.chapterId);
        }
    }

    /**
     * Persists the task before notifying. Progress is getProgress() times 100, cut to an integer;
     * for example, 0.456 gives 45.
     */
    private void notifyProgress(DownloadTask task) {
        ModuleBinder.getInstance().update(task);
        for (PluginRely.OnDownloadStateChangedListener mListener : downloadListeners) {
            if (task.mDownloadInfo != null) {
                int progress = (int) (task.mDownloadInfo.getProgress() * 100.0);
                mListener.onProgressChanged(task.bookId, task.chapterId, progress);
            }
        }
    }

    /**
     * Only a stored size of 0 is replaced, so the first fileSize reported for the task sticks.
     * That size is what getDownloadPercent divides by.
     */
    private void updateTaskSize(DownloadTask task) {
        synchronized (tasks) {
            DownloadTask currentDownloadtask = tasks.get(task.path);
            if (currentDownloadtask != null && currentDownloadtask.totalSize == 0) {
                currentDownloadtask.totalSize = task.mDownloadInfo.fileSize;
                ModuleBinder.getInstance().update(currentDownloadtask);
            }
        }
    }

    /**
     * A new one-element flag array is created for each post, so every GuardedRunnable gets its own
     * mutable flag.
     */
    private void postToMainThread(final Runnable runnable) {
        final boolean[] flag = { false };
        IreaderApplication.getInstance().getHandler().post(new GuardedRunnable(this, flag, runnable));
    }

    /**
     * Callbacks come from startTasks (added or existing), clearRunningTask (removed) and
     * clearAllRunningTasks (cleared).
     */
    public interface TaskEnqueueObserver {

        void onTasksAdded(List<DownloadTask> taskList);

        void onTasksExisting(List<DownloadTask> taskList);

        void onTaskRemoved(int bookId, int chapterId);

        void onAllTasksCleared(ArrayList<DownloadTask> clearedTasks);
    }

    public interface ConfirmListener {

        void onConfirm();

        void onCancel();
    }

    /**
     * Both storage types are initialized before DownloadManager itself.
     */
    private void initStorage() {
        DownloadManager.getInstance().getStorage(26).init();
        DownloadManager.getInstance().getStorage(27).init();
        DownloadManager.getInstance().init();
    }

    /**
     * Loads persisted tasks only when the map is empty. The live map is returned, not a copy, so
     * callers that iterate it should hold its lock.
     */
    public synchronized Map<String, DownloadTask> getDownloadTask() {
        try {
            if (tasks.isEmpty()) {

                // 从ModuleBinder获取数据。并加入到tasks中，以供查询
                List<DownloadTask> mTaskList = ModuleBinder.getInstance().loadTasks();
                if (mTaskList != null) {
                    synchronized (tasks) {
                        for (DownloadTask mTask : mTaskList) {
                            tasks.put(mTask.path, mTask);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LOG.E(TAG, "加载下载列表失败 " + e.getMessage());
        }
        return tasks;
    }

    /**
     * Does nothing when no tasks are queued. Otherwise, if there is no network it shows a toast,
     * and if the connection is not wifi and mobile downloads are off, it posts
     * RestartConfirmRunnable instead of restarting.
     */
    public void restartDownloadListWithCheckNetwork(final boolean autoPlay) {

        if (getNoneFinishTaskCount() == 0) {
            return;
        }
        final int mConnStatus = Device.getNetType();
        if (mConnStatus == -1) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        if (mConnStatus != NET_TYPE_WIFI) { // 1/2/3G/4冈
            if (!allowMobileDownload) {
                postToMainThread(new RestartConfirmRunnable(this));

            } else {
                restartTasks(autoPlay);
            }
        } else {
            restartTasks(autoPlay);
        }
    }

    /**
     * 自动识别网络加载状态进行章节下载
     */
    public void multiFeeWithCheckNetwork(FeeRequester feeRequester, ArrayList<Integer> chapterIds, List<ChapterBean> chapterBeans) {
        int netType = Device.getNetType();
        if (netType == NET_TYPE_INVALID) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        chapters.addAll(chapterBeans);
        if (netType != NET_TYPE_WIFI) {
            if (!allowMobileDownload) {
                postToMainThread(new BackClickListener(this, feeRequester, chapterIds));
            } else {
                feeRequester.requestBatchFee(true, chapterIds, "", 5, this.batchCallback);
            }
        } else {
            feeRequester.requestBatchFee(true, chapterIds, "", 5, this.batchCallback);
        }

    }
    /**
     * Builds a task for a manual download (autoDownload false) and sends it through the
     * network-checked fee request.
     */
    public void startDownloadWithCheckNetwork(int bid, String uri, int cid, String chapterName, int type) {
        DownloadTask task = new DownloadTask(bid, uri, cid, chapterName, type);
        task.autoDownload = false;
        feeWithCheckNetwork(task);
    }
    /**
     * The task is not queued here; only fee data is requested, always with 5. taskInfos is written
     * before the network check, so the entry is kept even when the method returns without a
     * network.
     */
    public void feeWithCheckNetwork(final DownloadTask task) {

        taskInfos.put(task.path, new Pair<String, String>(task.bookName, task.chapterName));
        final int netType = Device.getNetType();
        if (netType == NET_TYPE_INVALID) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        if (netType != NET_TYPE_WIFI) { // 1/2/3G/4冈
            if (!allowMobileDownload) {
                Runnable runnable = new FeeConfirmRunnable(this, task);
                postToMainThread(runnable);

            } else {
                task.getFeeRequester().requestFee(false, task.chapterId, "down", 5, feeCallback);
            }
        } else {
            task.getFeeRequester().requestFee(false, task.chapterId, "down", 5, feeCallback);
        }

    }

    /**
     * 自动识别网络加载状态进行章节下载
     */
    public void startDownloadListWithCheckNetwork(final List<DownloadTask> task) {

        final int netType = Device.getNetType();
        if (netType == NET_TYPE_INVALID) {
            APP.showToast(R.string.reminder_update_fail);
            return;
        }
        if (netType != NET_TYPE_WIFI) { // 1/2/3G/4冈
            if (!allowMobileDownload) {
                postToMainThread(new DrmFileFilter(this, task));
            } else {
                startTasks(task);
            }
        } else {
            startTasks(task);
        }
    }

    /**
     * currentTask is cleared first and notifyStop gets true, so no waiting task is started while
     * pausing. All persisted records are then set to status 2.
     */
    public void stopAllDownloads() {

        currentTask = null;
        synchronized (tasks) {

            Iterator<Map.Entry<String, DownloadTask>> iterator = tasks.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DownloadTask> next = iterator.next();
                DownloadTask task = next.getValue();
                task.pause();
                notifyStop(task, true);
            }
        }

        ModuleBinder.getInstance().updateAllStatus(2);
    }
    /**
     * Only statuses 1, 3 and -2 count as unfinished. For example, tasks with statuses 2 and -1
     * give true, and an empty map also gives true.
     */
    public boolean isNoRunningTasks() {

        synchronized (tasks) {

            if (tasks.isEmpty()) {
                return true;
            }

            for (Map.Entry<String, DownloadTask> mEntry : tasks.entrySet()) {

                DownloadTask task = mEntry.getValue();
                int status = task.mDownloadInfo.status;
                // 下载中(1)、等待中(3)或 -2 状态都算未结束
                if (status == 1 ||
                        status == 3 ||
                        status == -2) {
                    return false;
                }
            }
        }
        return true;
    }
    /**
     * Does nothing if the chapter is not queued. After the lock is released, updateCurrentTask
     * starts the next waiting task unless currentTask still reports status 1.
     */
    public void stopDownload(int bid, int cid, int type) {
        String path = DownloadManager.getInstance().getPathResolver(type).getChapterPath(String.valueOf(bid), cid);
        synchronized (tasks) {
            DownloadTask task = tasks.get(path);
            if (task == null) {
                return;
            }
            task.pause();
            ModuleBinder.getInstance().update(task);
            notifyStop(task, true);
        }
        updateCurrentTask();

    }
}
