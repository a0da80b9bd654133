package unnamed;

import com.wellatro.news.tasks.BaseTask;

/**
 * Told when a background task is over: onAllFinish once it has finished (successfully or not; the
 * task's result says which), onCancel when it was cancelled instead.
 */
public interface TaskListener<T extends BaseTask> {
    void onAllFinish(T task);

    default void onCancel() {
    }
}
