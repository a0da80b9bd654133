package unnamed;

import java.util.List;

/**
 * Where the download manager's saved entities come from when it starts: its store's table.
 */
public class TaskSource {
    private static TaskStore store;

    static void attach(TaskStore taskStore) {
        store = taskStore;
    }

    public static List<DownloadEntity> getTasks() {
        return store == null ? null : store.loadAll();
    }
}
