/*
 * Lazily creates one shared ThreadPoolExecutor behind a double-checked, volatile singleton, and
 * lets callers drop queued tasks.
 */
package unnamed;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {

    private static volatile ThreadPoolManager instance = null;
    private ThreadPoolExecutor executor = null;
    private ArrayBlockingQueue<Runnable> queue = null;

    private ThreadPoolManager() {
        queue = new ArrayBlockingQueue<Runnable>(20);
        // Uses 2 core threads with fewer than 3 processors, else 4. One extra thread starts only
        // when the 20-slot queue is full and idles out after 1200 ms; further tasks are rejected
        // by the executor's default policy.
        int coreCount = Runtime.getRuntime().availableProcessors() < 3 ? 2 : 4;
        executor = new ThreadPoolExecutor(coreCount, coreCount + 1, 1200, TimeUnit.MILLISECONDS, queue);
    }

    public static ThreadPoolManager getInstance() {
        if (instance == null) {
            synchronized (ThreadPoolManager.class) {
                if (instance == null) {
                    instance = new ThreadPoolManager();
                }
            }
        }
        return instance;
    }

    public ThreadPoolExecutor getExecutor() {
        return executor;
    }

    /**
     * Clearing the queue discards tasks not yet started, and purge then removes cancelled futures
     * the executor still holds; running tasks are left alone.
     */
    public void reset() {
        if (queue != null) {
            queue.clear();
        } else {
            queue = new ArrayBlockingQueue<>(20);
        }
        if (executor != null) {
            executor.purge();
        } else {
            executor = new ThreadPoolExecutor(4, 4, 1200, TimeUnit.MILLISECONDS, queue);
        }
    }

    /** Drops the tasks still waiting to run. */
    public void clearTasks() {
        reset();
    }
}
