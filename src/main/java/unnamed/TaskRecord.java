package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * One running download: its url and every task that waits for that url, so each task's listener
 * hears the progress.
 */
public class TaskRecord {
    public final String url;
    private final List<DownloadTask> tasks = new ArrayList<>();

    public TaskRecord(String url, DownloadTask task) {
        this.url = url;
        addTask(task);
    }

    public synchronized void addTask(DownloadTask task) {
        if (!tasks.contains(task)) {
            tasks.add(task);
        }
    }

    public synchronized List<DownloadTask> getTasks() {
        return new ArrayList<>(tasks);
    }
}
