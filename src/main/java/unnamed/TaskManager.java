package unnamed;

import android.util.SparseArray;

/**
 * One per kind of request task (1: news lists); holds the request policy its tasks follow, the
 * latest one submitted.
 */
public class TaskManager {
    private static final SparseArray<TaskManager> managers = new SparseArray<>();
    private RequestPolicy policy = new RequestPolicy(1);

    public static synchronized TaskManager getInstance(int type) {
        TaskManager manager = managers.get(type);
        if (manager == null) {
            manager = new TaskManager();
            managers.put(type, manager);
        }
        return manager;
    }

    public synchronized void submit(RequestPolicy policy) {
        this.policy = policy;
    }

    public synchronized RequestPolicy getPolicy() {
        return policy;
    }
}
