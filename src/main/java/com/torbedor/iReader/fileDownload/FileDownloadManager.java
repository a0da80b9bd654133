/*
 * Keeps one registry of file download tasks keyed by file path. The registry is loaded from a
 * DownloadStore at creation, and the store is written as tasks change. Callers add a property to
 * create or refresh a task, then start, pause, cancel or remove it by that same key. Status
 * changes go to one DownloadListener3 as numeric codes. APK tasks (type 6) are capped at
 * MAX_APK_TASKS with status 1: extra starts are set to waiting, and startAPKWaitingTask resumes
 * them. Type-9 tasks whose files exist can also be inserted into the bookshelf database, and
 * recommendation keys in SPHelper are cleared or timestamped.
 */
package com.torbedor.iReader.fileDownload;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.DB.SPHelper;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.PATH;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.idea.ActionManager;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.read.Config.ConfigMgr;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.BookHolder;

public class FileDownloadManager {

    public static final String BOOK_ID = "bookId";

    /**
     * Created lazily by getInstance; creating it loads every stored task into the map.
     */
    public static FileDownloadManager instance = null;

    public DownloadStore store;
    /**
     * Maps a task's file path to the task, and every method taking a uri or url looks tasks up
     * here. Insertion order is kept, and re-putting an existing key does not move it, so scans
     * such as startAPKWaitingTask visit tasks in the order they were first added.
     */
    public LinkedHashMap<String, FileDownload> tasks = new LinkedHashMap<String, FileDownload>();
    /**
     * Several notify paths return silently when this is null; in onChangeStatus a null listener
     * also skips the store update.
     */
    public DownloadListener3 listener;

    /**
     * Cap on type-6 tasks at status 1, enforced by shouldWaitForApkSlot on start and by
     * startAPKWaitingTask when resuming waiting tasks.
     */
    public static final int MAX_APK_TASKS = 3;


    /**
     * The map is filled from the store before any listener is installed.
     */
    public FileDownloadManager() {
        store = new DownloadStore();
        store.loadAll(tasks);

        setDefaultDownloadListener();
    }


    /**
     * Double-checked creation under the class lock; the inner check returns an instance another
     * thread created while this one waited for the lock.
     */
    public static FileDownloadManager getInstance() {
        if (instance == null) {
            synchronized (FileDownloadManager.class) {
                if (instance != null)
                    return instance;
                instance = new FileDownloadManager();
            }

        }
        return instance;
    }


    /**
     * Types 26 and 27 put the type in the key, while other types use only the book id. Type 26
     * with book 100 gives "sp_bkshelf_recommend_bk_26_100"; type 9 with book 100 gives
     * "sp_bkshelf_recommend_bk100".
     */
    public static String getRecommendSpKey(int type, int bookId) {
        if (26 == type || 27 == type) {
            return "sp_bkshelf_recommend_bk" + "_" + type + "_" + bookId;
        } else {
            return "sp_bkshelf_recommend_bk" + bookId;
        }
    }


    /**
     * Only types 26 and 27 with a non-empty name resolve to a path, in the "fils/" folder under
     * that type's downloader path. Every other case returns an empty string rather than null.
     */
    public static String getFilePath(int type, String fileName) {
        if (26 == type || 27 == type) {
            if (!StringUtil.isEmpty(fileName)) {
                return DownloadManager.getInstance().getDownloader(type).getDownloadPath() + "fils/" + fileName;
            } else {
                return "";
            }
        } else {
            return "";
        }
    }


    /**
     * If a task already exists under the property's file path, the new property is merged into it;
     * otherwise a new task is created. The task is then put under downloadInfo.filePath and saved.
     * A repeated add keeps the same task object and its place in the map order.
     */
    public synchronized FileDownload add(FileDownloadProperty properyInfo) {
        if (properyInfo == null) {
            return null;
        }

        FileDownload one;
        if (tasks.containsKey(properyInfo.getFilePath())) {
            one = tasks.get(properyInfo.getFilePath());
            one.mFileProperty.update(properyInfo);
        } else {
            one = new FileDownload(properyInfo);
        }

        if (null == one) {
            return null;
        }
        tasks.put(properyInfo.downloadInfo.filePath, one);
        store.save(one);
        return one;
    }


    /**
     * Same merge-or-create path as add(property), but the status is forced to defaultStatus before
     * saving, so the stored record carries that status.
     */
    public synchronized FileDownload add(FileDownloadProperty mProperyInfo, int defaultStatus) {
        if (mProperyInfo == null) {
            return null;
        }

        FileDownload one;
        if (tasks.containsKey(mProperyInfo.getFilePath())) {
            one = tasks.get(mProperyInfo.getFilePath());
            one.mFileProperty.update(mProperyInfo);
        } else {
            one = new FileDownload(mProperyInfo);
        }

        if (null == one) {
            return null;
        }

        one.setDownloadStatus(defaultStatus);

        tasks.put(mProperyInfo.downloadInfo.filePath, one);
        store.save(one);
        return one;
    }


    /**
     * Returns null for an unknown key, or when no APK slot is free; in that case the task has
     * already been set to waiting. A task already at status 1 is returned without being restarted.
     */
    public synchronized FileDownload start(String uri) {
        if (StringUtil.isEmpty(uri)) {
            return null;
        }
        if (tasks.isEmpty()) {
            return null;
        }
        if (!tasks.containsKey(uri)) {
            return null;
        }
        FileDownload one = tasks.get(uri);
        if (shouldWaitForApkSlot(one)) {
            return null;
        }
        // 1: 正在下载
        if (one.mDownloadInfo.status != 1) {
            one.start();
        }
        return one;
    }


    /**
     * Only reports status 3 to the listener; the task itself and the store are left unchanged.
     */
    public void stopTask(String url) {
        if (listener == null) {
            return;
        }
        FileDownload task = tasks.get(url);
        if (task == null) {
            return;
        }
        listener.onStatusChange(task.mFileProperty, 3);
    }


    /**
     * Writes the task's current state to the store. An unknown key or a null store is ignored.
     */
    public void saveTask(String url) {
        FileDownload task = tasks.get(url);
        if (task == null) {
            return;
        }
        if (store != null) {
            store.save(task);
        }
    }


    /**
     * Same effect as saveTask: saves the task under that key, if it exists.
     */
    public void persistTask(String url) {
        FileDownload task = tasks.get(url);
        if (task == null) {
            return;
        }

        if (store != null) {
            store.save(task);
        }
    }


    /**
     * Cancels and notifies, but keeps the task in the map and the store.
     */
    public synchronized FileDownload cancel(String uri) {
        return cancel(true, uri);
    }


    public synchronized FileDownload cancel(String url, boolean remove) {
        return cancel(url, remove, true);
    }


    /**
     * Removal runs after cancel(notify, url) returns. Even when that call returns null for a key
     * that is not in the map, the store delete and map removal still run.
     */
    public synchronized FileDownload cancel(String url, boolean remove, boolean notify) {
        if (StringUtil.isEmpty(url)) {
            return null;
        }
        FileDownload results = null;
        try {
            results = cancel(notify, url);
            if (remove) {
                store.delete(url);
                tasks.remove(url);
            }
        } catch (NullPointerException e) {
            return null;
        }
        return results;
    }


    /**
     * The task stays in the map after cancelling. Its temporary file is deleted, and with notify
     * the listener gets status 5 and then status 4 through notifyStatusChanged.
     */
    public synchronized FileDownload cancel(boolean notify, String uri) {
        if (StringUtil.isEmpty(uri)) {
            return null;
        }
        if (tasks.isEmpty()) {
            return null;
        }
        if (!tasks.containsKey(uri)) {
            return null;
        }
        FileDownload one = tasks.get(uri);
        one.cancel();
        FILE.delete(one.mFileProperty.downloadInfo.tmpFilePath);
        if (notify) {
            notifyStatusChanged(one.mFileProperty);
        }
        return one;
    }


    /**
     * Only a task at status 1 is paused; a task in any other state is left as it is.
     */
    public synchronized void pause(String uri) {
        if (StringUtil.isNullOrEmpty(uri)) {
            return;
        }
        if (tasks.isEmpty()) {
            return;
        }
        if (!tasks.containsKey(uri)) {
            return;
        }
        FileDownload one = tasks.get(uri);
        if (one.mFileProperty.downloadInfo.status == 1) {
            one.pause();
        }
    }


    /**
     * Returns the task's own property object, so changes made to it are seen through the task.
     */
    public synchronized FileDownloadProperty getProperty(String uri) {
        if (StringUtil.isEmpty(uri)) {
            return null;
        }
        if (tasks.isEmpty()) {
            return null;
        }
        if (!tasks.containsKey(uri)) {
            return null;
        }
        return tasks.get(uri).mFileProperty;
    }


    public synchronized FileDownload getTask(String uri) {
        if (StringUtil.isEmpty(uri)) {
            return null;
        }
        if (tasks.isEmpty()) {
            return null;
        }
        if (!tasks.containsKey(uri)) {
            return null;
        }
        return tasks.get(uri);
    }


    /**
     * Matches on both the property's type and its downloadInfo status. Returns null when the map
     * is empty, but an empty list when tasks exist and none match: with type 6 and status 3, a map
     * holding only running APK tasks gives an empty list.
     */
    public synchronized ArrayList<FileDownloadProperty> getTasks(int status, int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<FileDownloadProperty> results = new ArrayList<FileDownloadProperty>();
        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();
        while (i.hasNext()) {
            FileDownload b = i.next().getValue();
            if (b.mFileProperty.type == type && b.mFileProperty.downloadInfo.status == status) {
                results.add(b.mFileProperty);
            }
        }
        return results;
    }


    /**
     * Deletes from the store only when the key was in the map.
     */
    public synchronized void removeTask(String uri) {
        removeTaskRecord(uri);
    }

    /**
     * The return value tells removeRecommedDb whether a record existed.
     */
    private boolean removeTaskRecord(String uri) {
        if (null != tasks.remove(uri)) {
            store.delete(uri);
            return true;
        } else {
            return false;
        }
    }

    public synchronized ArrayList<FileDownload> getTasks(int status) {
        return getTasksByStatus(status);
    }

    /**
     * Matches on the task's mDownloadInfo status. Returns null when the map is empty; hasRunTask
     * calls this with status 1.
     */
    private ArrayList<FileDownload> getTasksByStatus(int status) {
        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<FileDownload> results = new ArrayList<>();
        Iterator<FileDownload> i = tasks.values().iterator();
        while (i.hasNext()) {
            FileDownload b = i.next();
            if (b.mDownloadInfo.status == status) {
                results.add(b);
            }
        }
        return results;
    }


    /**
     * Returns a new list of every task in map order, or null when there are none.
     */
    public synchronized ArrayList<FileDownload> getTasks() {
        if (tasks.isEmpty()) {
            return null;
        }

        ArrayList<FileDownload> results = new ArrayList<FileDownload>();
        for (FileDownload task : tasks.values()) {
            results.add(task);
        }
        return results;
    }


    /**
     * Closes the store, then stops the service from DefaultDownloadListener.getServiceIntent.
     * Exceptions are swallowed, so if close throws, the service is not stopped.
     */
    public synchronized void onQuit(Context context) {
        try {
            store.close();
            context.stopService(DefaultDownloadListener.getServiceIntent(context));
        } catch (Exception e) {
        }
    }


    /**
     * Returns the first task of the given type, in map order, whose name equals the read config's
     * mFontFamily; null if none matches.
     */
    public synchronized FileDownloadProperty getCurrentFontInfo(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();
        while (i.hasNext()) {
            FileDownload b = i.next().getValue();
            if (b.mFileProperty.type == type && b.mFileProperty.name.equals(ConfigMgr.getInstance().getReadConfig().mFontFamily)) {
                return b.mFileProperty;
            }
        }
        return null;
    }


    /**
     * Returns properties of the given type with autoDownload set; null only when the map is empty.
     */
    public synchronized ArrayList<FileDownloadProperty> getFileAutoDownloadPropertys(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();
        ArrayList<FileDownloadProperty> list = new ArrayList<FileDownloadProperty>();
        while (i.hasNext()) {
            FileDownload b = i.next().getValue();
            if (b.mFileProperty.type == type && b.mFileProperty.autoDownload) {
                list.add(b.mFileProperty);
            }
        }
        return list;
    }


    /**
     * Complement of getFileAutoDownloadPropertys: same type, autoDownload false. Together the two
     * lists cover getFilePropertys(type).
     */
    public synchronized ArrayList<FileDownloadProperty> getFileNoneAutoDownloadPropertys(int type) {
        if (tasks.isEmpty()) {
            return null;
        }

        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();
        ArrayList<FileDownloadProperty> list = new ArrayList<FileDownloadProperty>();
        while (i.hasNext()) {
            FileDownload b = i.next().getValue();
            if (b.mFileProperty.type == type && !b.mFileProperty.autoDownload) {
                list.add(b.mFileProperty);
            }
        }
        return list;
    }


    public synchronized ArrayList<FileDownloadProperty> getFilePropertys(int type) {
        if (tasks.isEmpty()) {
            return null;
        }
        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();
        ArrayList<FileDownloadProperty> list = new ArrayList<FileDownloadProperty>();
        while (i.hasNext()) {
            FileDownload b = i.next().getValue();
            if (b.mFileProperty.type == type) {
                list.add(b.mFileProperty);
            }
        }
        return list;
    }


    public synchronized void setDefaultDownloadListener() {
        this.listener = new DefaultDownloadListener();
    }


    public synchronized void setDownloadListener(DownloadListener3 listener) {
        this.listener = listener;
    }


    /**
     * A null holder does nothing. Otherwise the holder's task record is dropped and its
     * recommendation key is deleted from SPHelper.
     */
    public synchronized void removeRecommedData(BookHolder bookHanlder) {
        if (null != bookHanlder) {
            removeTaskRecord(bookHanlder.filePath);
            SPHelper.getInstance().remove(getRecommendSpKey(bookHanlder.type, bookHanlder.bookId));
        }
    }


    /**
     * The current time is written to the recommendation key only if a record under uri existed. A
     * second call with the same uri finds nothing to remove, so the first timestamp stays.
     */
    public synchronized void removeRecommedDb(String uri, int type, int bookId) {
        if (removeTaskRecord(uri)) {
            SPHelper.getInstance().setLong(getRecommendSpKey(type, bookId), System.currentTimeMillis());
        }
    }


    /**
     * Merges the auto and non-auto type-9 lists, which together hold every type-9 task. Each one
     * whose file exists on disk is passed to addToBookshelf. With a null application context
     * nothing is inserted.
     */
    public synchronized void checkBookAndDeleteRecord() {
        ArrayList<FileDownloadProperty> recommendList = new ArrayList<FileDownloadProperty>();
        ArrayList<FileDownloadProperty> list;

        list = getFileAutoDownloadPropertys(9);
        if (null != list && !list.isEmpty()) {
            recommendList.addAll(list);
        }
        list = getFileNoneAutoDownloadPropertys(9);
        if (null != list && !list.isEmpty()) {
            recommendList.addAll(list);
        }

        int size = recommendList.size();
        if (APP.getAppContext() == null) {
            return;
        }
        for (int i = 0; i < size; ++i) {
            FileDownloadProperty propertty = recommendList.get(i);
            String path = propertty.getFilePath();
            if (FILE.isExist(path)) {
                addToBookshelf(propertty);
            }
        }
    }


    /**
     * The "zyepub" extension selects book type 24; "ebk3" and any other extension keep type 9. The
     * entry is stamped with the current read time, and any exception is logged and skips the
     * insert.
     */
    private void addToBookshelf(FileDownloadProperty property) {
        try {
            if (property != null) {
                String path = property.downloadInfo.filePath;
                int bookType = 9;
                if ("ebk3".equalsIgnoreCase(FILE.getExt(path))) {
                    bookType = 9;
                } else if ("zyepub".equalsIgnoreCase(FILE.getExt(path))) {
                    bookType = 24;
                }
                BookItem mBookItem = new BookItem(path);
                String coverPath = PATH.getCoverPathName(path);
                String coverPathOld = PATH.getCoverPathByOld(path);
                File file = new File(coverPathOld);
                File coverFile = new File(coverPath);
                // A cover at the old cover path is renamed to the current cover path before that
                // path is recorded on the book.
                if (file.exists()) {
                    file.renameTo(coverFile);
                }
                mBookItem.mCoverPath = coverPath;
                mBookItem.mType = bookType;
                if (property.extras != null) {
                    try {
                        // A BOOK_ID extra that is missing or not numeric is ignored, and the
                        // BookItem keeps its default id.
                        mBookItem.mBookID = Integer.parseInt(property.extras.getValue(BOOK_ID));
                    } catch (Exception e) {
                    }
                }
                mBookItem.mReadTime = System.currentTimeMillis();
                mBookItem.mClass = "书架";
                mBookItem.mBookSrc = (property.type == 9) ? 2 : 0;
                DBAdapter.getInstance().insertBook(mBookItem);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }


    /**
     * Sends status 5 followed by status 4. Nothing is sent when either the listener or the task is
     * null.
     */
    private void notifyStatusChanged(FileDownloadProperty task) {

        if (listener == null) {
            return;
        }

        if (task == null) {
            return;
        }

        listener.onStatusChange(task, 5);

        listener.onStatusChange(task, 4);
    }


    /**
     * Broadcasts "action_plugin_download" with the plugin id, progress, sizes and status. Then,
     * only when a listener is set, the task is written to the store and status 4 is reported.
     */
    public void onChangeStatus(String url) {
        FileDownload task = tasks.get(url);
        if (task == null) {
            return;
        }
        if (task.mDownloadInfo != null && task.mFileProperty != null) {
            Intent intentDownload = new Intent("action_plugin_download");
            intentDownload.putExtra("pluginId", task.mFileProperty.pluginId);
            if (task.mDownloadInfo != null) {

                intentDownload.putExtra("downloadProgress", task.mDownloadInfo.progress);
                intentDownload.putExtra("downloadSize", task.mDownloadInfo.downloadSize);
                intentDownload.putExtra("totalSize", task.mDownloadInfo.totalSize);

                intentDownload.putExtra("status", task.mDownloadInfo.status);
            }
            ActionManager.sendBroadcast(intentDownload);
        }
        if (listener == null) {
            return;
        }
        store.update(task);
        listener.onStatusChange(task.mFileProperty, 4);
    }


    // 同时下载的APK（类型6）不超过 MAX_APK_TASKS 个，超出则置为等待
    private boolean shouldWaitForApkSlot(FileDownload task) {
        // The running count includes this task if it is already at status 1. Reaching the cap sets
        // this task to waiting and returns true. With two APK tasks running, the count stops at 2
        // and the start goes ahead; with three, the new task waits.
        FileDownloadProperty property = task.mFileProperty;
        if (property == null || property.type != 6) {
            return false;
        }

        int runingCount = 0;
        for (Map.Entry<String, FileDownload> entry : tasks.entrySet()) {
            FileDownloadProperty pro = entry.getValue().mFileProperty;
            if (pro.type == 6) {
                if (pro.downloadInfo.status == 1) {
                    runingCount++;
                    if (runingCount >= MAX_APK_TASKS) {
                        task.waiting();
                        return true;
                    }
                }
            }
        }
        return false;
    }


    /**
     * Starts each type-6 task marked autoDownload whose target file does not exist yet. Each start
     * goes through start(), so tasks beyond the APK cap are set to waiting instead.
     */
    public synchronized void startAutoApk() {
        if (tasks.isEmpty()) {
            return;
        }

        Iterator<Map.Entry<String, FileDownload>> i = tasks.entrySet().iterator();

        while (i.hasNext()) {
            FileDownload task = i.next().getValue();
            if (task.mFileProperty.type == 6) {
                String path = task.mFileProperty.getFilePath();
                if (!FILE.isExist(path) && task.mFileProperty.autoDownload) {
                    start(task.mFileProperty.downloadInfo.filePath);
                }
            }
        }

    }

    // 获取当前正在下载的apk数量
    public synchronized int getRunAPKTaskCount() {
        // Tasks missing their download info or their property are skipped.
        if (tasks == null) {
            return 0;
        }
        int count = 0;
        Iterator<String> it = tasks.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            FileDownload task = getTask(key);
            if (task != null && task.mDownloadInfo != null && task.mFileProperty != null) {
                if ((task.mFileProperty.type == 6) && (task.mDownloadInfo.status == 1)) {
                    count++;
                }
            }
        }
        return count;
    }


    /**
     * Starts waiting type-6 tasks in map order until the cap is reached. With 1 running and A, B
     * and C waiting, A brings the count to 2 and B to 3, then the loop stops and C keeps waiting.
     */
    public synchronized void startAPKWaitingTask() {
        int count = getRunAPKTaskCount();
        if (count >= MAX_APK_TASKS) {
            return;
        }
        if (tasks == null) {
            return;
        }
        Iterator<String> it = tasks.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            FileDownload task = getTask(key);
            if (task != null && task.mDownloadInfo != null && task.mFileProperty != null) {
                // 3: 等待中
                if ((task.mFileProperty.type == 6) && (task.mDownloadInfo.status == 3)) {
                    // Calls task.start() directly rather than start(uri), because the running
                    // count here already enforces the cap.
                    task.start();
                    count++;
                    if (count >= MAX_APK_TASKS) {
                        return;
                    }
                }
            }
        }
    }


    /**
     * True only for an exact match with a file-path key in the map.
     */
    public boolean isContainBook(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return false;
        }
        try {
            return tasks.containsKey(fileName);
        } catch (Exception e) {

        }
        return false;
    }


    /**
     * A null result from getTasks(1), when the map is empty, counts as no running task.
     */
    public synchronized boolean hasRunTask() {
        ArrayList<FileDownload> tasks = getTasks(1);
        if (tasks != null && !tasks.isEmpty()) {
            return true;
        }
        return false;
    }


    /**
     * Saves the task even when no listener is set, then reports status 1.
     */
    public void notifyDownloadStarted(String url) {
        FileDownload task = tasks.get(url);

        if (task == null) {
            return;
        }

        store.update(task);

        if (listener == null) {
            return;
        }

        listener.onStatusChange(task.mFileProperty, 1);
    }


    /**
     * The task chooses its next state through switchByStatus; an empty or unknown key does
     * nothing.
     */
    public synchronized void changeStatus(String downloadUri) {
        if (StringUtil.isEmpty(downloadUri)) {
            return;
        }
        if (tasks.isEmpty()) {
            return;
        }
        if (!tasks.containsKey(downloadUri)) {
            return;
        }
        FileDownload task = tasks.get(downloadUri);
        task.switchByStatus();
    }
}
