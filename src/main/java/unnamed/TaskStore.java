package unnamed;

import java.util.List;
import java.util.Map;

/**
 * What the download manager keeps: the loaded, waiting and running tasks, the running records by
 * url, the saved entities, and the queue limits.
 */
public interface TaskStore {
    List<DownloadTask> tasks();

    List<DownloadTask> waitingTasks();

    Map<String, DownloadTask> runningTasks();

    Map<String, TaskRecord> records();

    TaskRecord getRecord(String url);

    void putRecord(String url, TaskRecord record);

    void removeRecord(String url);

    DownloadEntity findData(String url);

    DownloadEntity findDataByProxy(String proxyUrl);

    void saveData(DownloadEntity data);

    void deleteData(String url);

    boolean hasLocalData(String url);

    List<DownloadEntity> loadAll();

    int maxWaiting();

    int maxRunning();

    void release();
}
