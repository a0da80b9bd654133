/*
 * Schedules download tasks. Each DownloadTask comes from taskPool and wraps a DownloadEntity.
 * TaskStore tracks these tasks in lists of all, waiting and running tasks, plus per-url records,
 * while FileHelper starts, cancels and locates the files. dispatchTask calls executeTask, which
 * either joins a task to a running download of the same url or starts a new one while there are
 * fewer records than maxRunning; otherwise the task goes to the head of the waiting queue.
 * executeWaitingTask pops that head and dispatches it again. Methods lock both this instance and
 * the interned string literal global_lock, so any other code locking on that same literal contends
 * with them.
 */
package com.wellatro.yddownload.download

import android.app.Application
import android.text.TextUtils
import java.io.File
import unnamed.Bootstrap
import unnamed.Config
import unnamed.DownloadEntity
import unnamed.DownloadListener
import unnamed.DownloadTask
import unnamed.FileHelper
import unnamed.FileUtils
import unnamed.Logger2
import unnamed.ObjectPool
import unnamed.TaskRecord
import unnamed.TaskSource
import unnamed.TaskStore
import unnamed.TaskStoreImpl

class YDDownloadManager private constructor() {

    val taskPool: ObjectPool<DownloadTask> = TaskPool()
    /**
     * Built from the database name and version in Config.instance when the singleton is first
     * created.
     */
    private val taskStore: TaskStore = with(Config.instance) {
        TaskStoreImpl(databaseName, databaseVersion)
    }
    private val fileHelper = FileHelper(taskStore)

    /**
     * Chooses the path addTask takes: false only queues the task, true also resumes a known task,
     * checks for a finished file and dispatches.
     */
    private var proxyMode = false

    class TaskPool : ObjectPool<DownloadTask>() {
        override fun create(): DownloadTask {
            return DownloadTask()
        }

        /**
         * Drops the entity and listener so that a reused task carries nothing from its previous
         * download.
         */
        override fun clear(item: DownloadTask) {
            item.data = null
            item.listener = null
        }
    }

    fun setProxyMode(value: Boolean) {
        proxyMode = value
    }

    companion object {
        private val TAG = YDDownloadManager::class.java.simpleName

        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            YDDownloadManager()
        }

        /**
         * Only boots Bootstrap; it does not create the singleton instance.
         */
        fun init(application: Application) {
            Bootstrap.instance.init(application)
        }
    }

    /**
     * Runs on first access to instance. Saved entities go into taskStore.tasks(), not the waiting
     * queue, so they start only once resumeTask finds them by url.
     */
    init {
        loadTasks()
    }

    @Synchronized
    fun dispatchTask(task: DownloadTask?) {
        // A null task fails in executeTask and then in insertWaiting, so nothing happens. A task
        // that cannot start goes to index 0 of the waiting queue.
        task?.apply { logInfo("tryExecute; $this") }
        if (!executeTask(task)) {
            addToWaiting(task)
        }
    }

    @Synchronized
    private fun loadTasks() {
        loadSavedTasks()?.apply {
            for (data in this) {
                val task = taskPool.obtain()
                task.data = data
                taskStore.tasks().add(task)
            }
        }
    }

    /**
     * Persists only the first entity seen for a url, and gives non-local entries without a
     * category the category download.
     */
    private fun saveTask(data: DownloadEntity?) {
        if (data == null) {
            return
        }
        taskStore.run {
            if (findData(data.url) == null) {
                if (data.category == null && !data.isLocal) {
                    data.category = "download"
                }
                saveData(data)
            }
        }
    }

    /**
     * Null data returns null. Outside proxy mode the task is only queued and waits for
     * triggerWaiting or executeWaitingTask. In proxy mode, resumeTask is tried first; if it finds
     * nothing, the entity is saved, an existing file is reported through onFinish without
     * dispatching, and a failure is reported through onError. In each of these cases the task is
     * returned.
     */
    fun addTask(data: DownloadEntity?, listener: DownloadListener?): DownloadTask? {
        data ?: return null
        val task = taskPool.obtain()
        task.data = data
        if (listener != null) {
            task.listener = listener
        }

        if (!proxyMode) {
            logInfo("addTask; $data")
            addToWaiting(task)
            return task
        } else {
            if (!taskStore.runningTasks().containsKey(data.url) && taskStore.hasLocalData(data.url)) {
                resumeTask(data.url, listener)?.let { return it }
            }

            try {
                saveTask(data)
                val file = fileHelper.getFile(data.url, data.proxy)
                if (file.exists()) {
                    listener?.onFinish(data.url, file)
                    return task
                }
            } catch (e: Exception) {
                logError("addTask: ${data.url}", e)
                listener?.onError(data.url, e.message)
                return task
            }
            dispatchTask(task)
        }

        return task
    }

    @Synchronized
    private fun addToWaiting(task: DownloadTask?): Boolean {
        // Index 0 puts the newest task at the head, so pollWaitingTask takes it before older ones.
        return insertWaiting(task, 0)
    }

    @Synchronized
    fun insertWaiting(task: DownloadTask?, index: Int): Boolean {
        try {
            synchronized("global_lock") {
                // A negative maxWaiting refuses every task.
                if (task == null || taskStore.maxWaiting() < 0) {
                    return false
                }

                val waitingQueue = taskStore.waitingTasks()
                // Clamps the index: with 3 waiting tasks, index 7 becomes 3 (append) and index -2
                // becomes 0.
                val realIndex = if (index < 0) {
                    0
                } else if(index > taskStore.waitingTasks().size) {
                    waitingQueue.size
                } else {
                    index
                }

                logInfo("addWaiting; $task")
                // Matches with ==, so whether a task counts as already queued depends on
                // DownloadTask equality.
                var taskInWaiting : DownloadTask? = waitingQueue.firstOrNull {
                    it == task
                }
                // A task already queued is moved, not duplicated. After removal, an index at or
                // past the shorter size places it last.
                if (taskInWaiting != null) {
                    waitingQueue.remove(taskInWaiting)
                    waitingQueue.add(minOf(realIndex, waitingQueue.size), taskInWaiting)
                } else {
                    waitingQueue.add(realIndex, task)
                    // Overflow drops the last element, which may be the task just added. With
                    // maxWaiting 2, [a, b] plus c at index 0 gives [c, a, b] and drops b. The call
                    // returns true either way.
                    if (waitingQueue.size > taskStore.maxWaiting()) {
                        waitingQueue.removeAt(waitingQueue.size - 1)
                    }
                }
            }
        } catch (e: Exception) {
            return false
        }

        return true
    }

    @Synchronized
    fun resumeTask(url: String?, listener: DownloadListener?): DownloadTask? {
        url ?: return null

        synchronized("global_lock") {
            val taskIt = taskStore.tasks().iterator()
            while (taskIt.hasNext()) {
                val checkTask = taskIt.next()
                if (checkTask.data?.url == url) {
                    logInfo("resume: $checkTask")
                    taskIt.remove()
                    checkTask.listener = listener
                    dispatchTask(checkTask)
                    return checkTask
                }
            }

            val waitingIt = taskStore.waitingTasks().iterator()
            while (waitingIt.hasNext()) {
                val checkTask = waitingIt.next()
                if (checkTask.data?.url == url) {
                    logInfo("resume: $checkTask")
                    waitingIt.remove()
                    checkTask.listener = listener
                    dispatchTask(checkTask)
                    return checkTask
                }
            }
        }

        return null
    }

    @Synchronized
    fun cancelTask(url: String?, listener: DownloadListener?, proxy: Boolean) {
        url ?: return
        taskStore.findData(url)?.let {
            logInfo("cancel: $it")
            val file = fileHelper.getFile(url, proxy)
            if (file.exists()) {
                FileUtils.deleteRecursively(file)
            } else {
                val tmpFile = fileHelper.getTempFile(url, proxy)
                if (tmpFile.exists()) {
                    FileUtils.deleteRecursively(tmpFile)
                } else {
                    val cacheFile = fileHelper.getCacheFile(url, proxy)
                    if (cacheFile.exists()) {
                        FileUtils.deleteRecursively(cacheFile)
                    }
                }
            }

            fileHelper.cancel(url, listener)
        }
    }

    fun isReady() = fileHelper.isReady()

    fun triggerWaiting() {
        executeWaitingTask()
    }

    @Synchronized
    private fun executeTask(task: DownloadTask?): Boolean {
        synchronized("global_lock") {
            if (task != null) {
                task.data?.url?.let { url ->
                    if (taskStore.runningTasks().containsKey(url)) {
                        taskStore.getRecord(url)?.addTask(task)
                        return true
                    } else {
                        if (taskStore.records().size < taskStore.maxRunning()) {
                            logInfo("executeTask; $task")
                            Logger2.info(TAG, "put bean")
                            taskStore.putRecord(url, TaskRecord(url, task))
                            taskStore.runningTasks()[url] = task
                            fileHelper.start(url)
                            logInfo("executeTask; Success")
                            return true
                        }
                    }
                }
            }
        }
        logInfo("executeTask; Fail")
        return false
    }

    @Synchronized
    fun executeWaitingTask() {
        logInfo("executeWaitingTask")

        // An empty queue gives null, which dispatchTask ignores.
        var task = pollWaitingTask()
        dispatchTask(task)
    }

    @Synchronized
    fun recycleTask(task: DownloadTask?) {
        task?.apply {
            taskPool.recycle(this)
        }
    }

    private fun loadSavedTasks(): List<DownloadEntity>? {
        return TaskSource.getTasks()
    }

    fun getDownloadDir(): File {
        return fileHelper.getDownloadDir()
    }

    /**
     * A null url is passed on as an empty string.
     */
    fun getDownloadFile(url: String?, proxy: Boolean): File? {
        return fileHelper.getFile(url ?: "", proxy)
    }

    fun getProxyFile(proxyUrl: String): File? {
        val entity = taskStore.findDataByProxy(proxyUrl) ?: return null
        return fileHelper.getFile(entity.url ?: "", entity.proxy)
    }

    fun getFileName(url: String?) : String {
        return url?.let{ fileHelper.getFileName(url) } ?: ""
    }

    /**
     * An unknown proxy url gives null. Otherwise returns the cache file if it exists, else the
     * temp file, which may not exist either.
     */
    fun getProxyCacheFile(proxyUrl: String): File? {
        val entity = taskStore.findDataByProxy(proxyUrl) ?: return null
        val file = fileHelper.getCacheFile(entity.url ?: "", entity.proxy)
        return if (file.exists()) {
            file
        } else {
            fileHelper.getTempFile(entity.url ?: "", entity.proxy)
        }
    }

    /**
     * Same lookup keyed on the original url through findData.
     */
    fun getCacheFile(url: String): File? {
        val entity = taskStore.findData(url) ?: return null
        val file = fileHelper.getCacheFile(entity.url ?: "", entity.proxy)
        return if (file.exists()) {
            file
        } else {
            fileHelper.getTempFile(entity.url ?: "", entity.proxy)
        }
    }

    private fun pollWaitingTask(): DownloadTask? {
        synchronized("global_lock") {
            if (!taskStore.waitingTasks().isEmpty()) {
                logInfo("getWaiting")
                return taskStore.waitingTasks().removeAt(0)
            }
        }
        return null
    }

    fun hasValidCache(url: String?, checkSum: Long?): Boolean {
        url ?: return false
        val cache = fileHelper.getCache()
        // An empty url or a missing cache gives false, and a null checksum is checked as 0.
        return !TextUtils.isEmpty(url) && cache?.isValid(url, checkSum?:0) == true
    }

    fun isDownloading(url: String?): Boolean {
        return taskStore.runningTasks()[url] != null
    }

    private fun logError(msg: String, e: Throwable) {
        Logger2.error(TAG, msg, e)
    }

    private fun logInfo(msg: String) {
        Logger2.info(TAG, msg)
    }

    @Synchronized
    fun deleteFiles(url: String?) {
        url?.let {
            fileHelper.delete(it)
        }
    }

    /**
     * Calls fileHelper.delete for every url that has a record before clearing the helper and the
     * store.
     */
    fun release() {
        Logger2.info(TAG,"release")
        for (url in taskStore.records().keys) {
            fileHelper.delete(url)
        }
        fileHelper.clear()
        taskStore.release()
    }
}
